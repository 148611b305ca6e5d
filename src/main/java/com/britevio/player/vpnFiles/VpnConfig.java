package com.britevio.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A VPN configuration from the remote configuration, keyed by its name. */
@Entity(tableName = "configs")
public class VpnConfig {
    @PrimaryKey
    @NonNull
    public String name = "";
}
