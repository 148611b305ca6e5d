/*
 * Keeps the fields of the last successful login in the private "login" preferences file.
 * getInstance builds a new wrapper on each call, save writes all nineteen values in one batch, and
 * clear empties the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The account of the last successful login, as the panel answered it. */
public final class LoginPrefs {
    public final SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    private LoginPrefs(Context context) {
        prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * No instance is cached; each wrapper opens the same named file, so all wrappers see the same
     * stored values.
     */
    public static LoginPrefs getInstance(Context context) {
        return new LoginPrefs(context);
    }

    public void save(String username, String password, String serverUrl, String message, String auth, String status,
            String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String url,
            String port, String httpsPort, String serverProtocol, String rtmpPort, String timezone, String timestampNow,
            String timeNow) {
        // One apply writes every key together and asynchronously. Multiword panel fields use
        // snake_case keys while serverUrl keeps camel case, so readers must match these exact
        // names.
        prefs.edit().putString("username", username).putString("password", password).putString("serverUrl", serverUrl)
                .putString("message", message).putString("auth", auth).putString("status", status)
                .putString("exp_date", expDate).putString("is_trial", isTrial).putString("active_cons", activeCons)
                .putString("created_at", createdAt).putString("max_connections", maxConnections).putString("url", url)
                .putString("port", port).putString("https_port", httpsPort).putString("server_protocol", serverProtocol)
                .putString("rtmp_port", rtmpPort).putString("timezone", timezone).putString("timestamp_now", timestampNow)
                .putString("time_now", timeNow).apply();
    }

    public void clear() {
        // Removes every key in the file, not only the nineteen that save writes.
        prefs.edit().clear().apply();
    }
}
