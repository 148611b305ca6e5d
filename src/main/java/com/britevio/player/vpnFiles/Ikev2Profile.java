package com.britevio.player.vpnFiles;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An IKEv2 profile: server and account, and whether it is connected. */
@Entity(tableName = "ikev2_profiles")
public class Ikev2Profile {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String profileName;
    public String server;
    public String username;
    public String password;
    public boolean connected;
}
