/*
 * Room database with six tables: imported servers, apps, countries, configs, WireGuard profiles
 * and IKEv2 profiles. Each abstract getter returns the DAO for one table, and Room generates their
 * implementations. Schema version 1, not exported.
 */
package com.britevio.player.vpnFiles;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {ServerFile.class, VpnApp.class, VpnCountry.class, VpnConfig.class, WgProfile.class,
        Ikev2Profile.class}, version = 1, exportSchema = false)
public abstract class VpnDatabase extends RoomDatabase {
    public abstract ServerDao serverDao();

    public abstract AppDao appDao();

    public abstract CountryDao countryDao();

    public abstract ConfigDao configDao();

    public abstract WireGuardDao wireGuardDao();

    public abstract Ikev2Dao ikev2Dao();
}
