package com.britevio.player.vpnFiles;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface Ikev2Dao {
    /** Marks every profile disconnected; the profiles stay. */
    @Query("UPDATE ikev2_profiles SET connected = 0")
    void reset();
}
