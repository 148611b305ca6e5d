// Stands in for the device's WireGuard tunnel (a device function, not available here).
package unnamed;

import android.content.Context;

public final class WireGuardManager {
    private static WireGuardManager instance;
    public boolean connected;

    public static synchronized WireGuardManager getInstance(Context context) {
        if (instance == null) {
            instance = new WireGuardManager();
        }
        return instance;
    }

    public void disconnect() {
        connected = false;
    }
}
