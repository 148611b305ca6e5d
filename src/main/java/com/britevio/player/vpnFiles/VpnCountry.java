package com.britevio.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A country the remote configuration offers servers in, keyed by its code. */
@Entity(tableName = "countries")
public class VpnCountry {
    @PrimaryKey
    @NonNull
    public String code = "";
}
