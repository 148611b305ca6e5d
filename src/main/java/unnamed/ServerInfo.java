package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The panel's server values saved at login ("timezone", "url", "port", ...): LoginPrefs' file. */
public final class ServerInfo {
    public final SharedPreferences preferences;

    private ServerInfo(Context context) {
        preferences = LoginPrefs.getInstance(context).prefs;
    }

    public static ServerInfo getInstance(Context context) {
        return new ServerInfo(context);
    }
}
