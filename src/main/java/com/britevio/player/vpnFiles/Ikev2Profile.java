package com.britevio.player.vpnFiles;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An IKEv2 profile: the table a switch of tunnel clears. */
@Entity(tableName = "ikev2_profiles")
public class Ikev2Profile {
    @PrimaryKey(autoGenerate = true)
    public int id;
}
