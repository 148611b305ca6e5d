package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.britevio.player.vpnFiles.VpnDatabase;

/** Opens the VPN database once; get() returns this holder with the database set. */
public final class VpnDatabaseAccessor {
    public VpnDatabase database;

    public synchronized VpnDatabaseAccessor get(Context context) {
        if (database == null) {
            // The splash and the VPN screens write from the main thread.
            database = Room.databaseBuilder(context.getApplicationContext(), VpnDatabase.class, "vpn_database")
                    .allowMainThreadQueries().build();
        }
        return this;
    }
}
