package com.britevio.player.vpnFiles;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WireGuardDao {
    @Insert
    void insert(WgProfile profile);

    @Query("SELECT * FROM wg_profiles")
    List<WgProfile> getAll();

    /** Clears the table: a switch of tunnel starts from no profiles. */
    @Query("DELETE FROM wg_profiles")
    void reset();
}
