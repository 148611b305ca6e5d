/*
 * Room access for the configs table: one batch insert that replaces any existing row with the same
 * name.
 */
package com.britevio.player.vpnFiles;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

@Dao
public interface ConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VpnConfig> configs);
}
