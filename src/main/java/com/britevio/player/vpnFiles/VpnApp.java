package com.britevio.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An app named by the remote configuration, keyed by its package. */
@Entity(tableName = "apps")
public class VpnApp {
    @PrimaryKey
    @NonNull
    public String packageName = "";
}
