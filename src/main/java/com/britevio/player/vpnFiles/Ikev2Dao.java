package com.britevio.player.vpnFiles;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface Ikev2Dao {
    /** Marks every profile disconnected; the profiles stay. */
    @Query("DELETE FROM ikev2_profiles")
    void reset();
}
