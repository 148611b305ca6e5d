// Stands in for the device's IKEv2 tunnel (a device function, not available here).
package unnamed;

import android.content.Context;

public final class Ikev2Manager {
    private static Ikev2Manager instance;
    public boolean connected;

    public static synchronized Ikev2Manager getInstance(Context context) {
        if (instance == null) {
            instance = new Ikev2Manager();
        }
        return instance;
    }

    public void disconnect() {
        connected = false;
    }
}
