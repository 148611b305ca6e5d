/*
 * Room entity for one row of wg_profiles. Its public final fields are filled through a constructor
 * whose parameter names match them, which lets Room rebuild rows from the table.
 */
package com.britevio.player.vpnFiles;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A WireGuard profile: the whole configuration text, where it came from, and whether it is connected. */
@Entity(tableName = "wg_profiles")
public class WgProfile {
    /**
     * With autoGenerate, pass 0 on insert and SQLite assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    public final int id;
    public final String profileName;
    public final String config;
    public final String source;
    /**
     * Stored separately from config; parseCountryCode in WireGuardActivity can derive a country
     * code from the config's Endpoint line.
     */
    public final String endpoint;
    public final String countryName;
    public final String countryCode;
    public final boolean connected;
    public final long createdAt;

    public WgProfile(int id, String profileName, String config, String source, String endpoint,
            String countryName, String countryCode, boolean connected, long createdAt) {
        this.id = id;
        this.profileName = profileName;
        this.config = config;
        this.source = source;
        this.endpoint = endpoint;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.connected = connected;
        this.createdAt = createdAt;
    }

    /**
     * The text WireGuardActivity shows in its list for this profile.
     */
    public String getProfileName() {
        return profileName;
    }
}
