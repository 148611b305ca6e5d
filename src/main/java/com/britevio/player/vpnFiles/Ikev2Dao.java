package com.britevio.player.vpnFiles;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface Ikev2Dao {
    /** Clears the table: a switch of tunnel starts from no profiles. */
    @Query("DELETE FROM ikev2_profiles")
    void reset();
}
