/*
 * Reads the remote configuration from the private remote_config shared preferences. Absent keys
 * give false, an empty string or an empty array. The base URL comes from the login preferences
 * instead. Callers get instances through the static provider, which passes the application
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

/** The remote configuration as SplashActivity.applyRemoteConfig stored it. */
public final class ConfigPrefs {
    /**
     * The field is not final, so it can be reassigned; each get on it builds a new instance.
     */
    public static ConfigPrefsProvider provider = new ConfigPrefsProvider();
    public final SharedPreferences prefs;
    private final Context context;

    ConfigPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    /** Load each section on demand (else all at once), as configured for this kind of device. */
    public boolean isLoadEach() {
        // SessionStore.isTv is read on every call, so TV and mobile devices each read their own
        // key.
        return prefs.getBoolean(SessionStore.isTv ? "tv_load_each" : "mob_load_each", false);
    }

    public boolean isVpnDetectionEnabled() { return prefs.getBoolean("vpn_detection_enabled", false); }

    public String[] getBlockedPackages() { return getSet("blocked_packages"); }

    public boolean isAdultLock() { return prefs.getBoolean("adult_lock", false); }

    public boolean isHideAdult() { return prefs.getBoolean("hide_adult", false); }

    public String[] getLockWords() { return getSet("words_lock"); }

    /** The server URL of the last successful login ("" before any). */
    public String getBaseUrl() { return LoginPrefs.getInstance(context).prefs.getString("serverUrl", ""); }

    public String getVpnAlertTitle() { return prefs.getString("vpn_alert_title", ""); }

    public String getVpnAlertMessage() { return prefs.getString("vpn_alert_message", ""); }

    public String getThemeBackground() { return prefs.getString("theme_background", ""); }

    public String getLogoUrl() { return prefs.getString("logo_url", ""); }

    private String[] getSet(String key) {
        // A missing set gives an empty array; the array is a new copy, so changing it leaves the
        // stored set as it was.
        return prefs.getStringSet(key, Collections.emptySet()).toArray(new String[0]);
    }
}
