package com.britevio.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A named VPN configuration text from the remote configuration. */
@Entity(tableName = "configs")
public class VpnConfig {
    @PrimaryKey
    @NonNull
    public String name = "";
    public String config;
}
