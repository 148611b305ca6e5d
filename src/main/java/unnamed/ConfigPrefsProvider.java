/*
 * Builds a new ConfigPrefs on the application context on each call and caches nothing.
 */
package unnamed;

import android.content.Context;

public final class ConfigPrefsProvider {
    public ConfigPrefs get(Context context) {
        return new ConfigPrefs(context.getApplicationContext());
    }
}
