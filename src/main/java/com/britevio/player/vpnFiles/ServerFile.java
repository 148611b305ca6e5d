/*
 * Room entity for one row of the servers table. All fields are public and final, so Room fills
 * them through the constructor, whose parameter names match the field names.
 */
package com.britevio.player.vpnFiles;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A VPN server: a configuration file (fileUri) named after its country. */
@Entity(tableName = "servers")
public class ServerFile {
    /**
     * With autoGenerate, an id of 0 on insert is treated as unset and SQLite assigns the next row
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    public final int id;
    public final String countryName;
    public final String countryCode;
    public final String flagUrl;
    public final String fileUri;
    public final boolean connected;
    public final String username;
    public final String password;

    public ServerFile(int id, String countryName, String countryCode, String flagUrl, String fileUri,
            boolean connected, String username, String password) {
        this.id = id;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.flagUrl = flagUrl;
        this.fileUri = fileUri;
        this.connected = connected;
        this.username = username;
        this.password = password;
    }

    /**
     * The text VpnActivity puts in its list for this server.
     */
    public String getCountryName() {
        return countryName;
    }
}
