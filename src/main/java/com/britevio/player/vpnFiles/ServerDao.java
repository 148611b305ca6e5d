/*
 * Room access for the servers table: single and batch inserts with Room's default
 * abort-on-conflict strategy, and a read of every row.
 */
package com.britevio.player.vpnFiles;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ServerDao {
    @Insert
    void insertAll(List<ServerFile> servers);

    @Insert
    void insert(ServerFile server);

    @Query("SELECT * FROM servers")
    List<ServerFile> getAll();
}
