package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The TMDB choice ("tmdb_enabled", "tmdb_user_key") and the adult PIN, in the app's LPTV_PREF file. */
public final class TmdbSettings {
    public static final Companion Companion = new Companion();
    public final SharedPreferences preferences;

    private TmdbSettings(Context context) {
        preferences = context.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
    }

    public boolean isTmdbEnabled() {
        return preferences.getBoolean("tmdb_enabled", false);
    }

    /** The adult PIN of the remote config, stored by applyRemoteConfig. */
    public String getParentalPassword() {
        return preferences.getString("parentalPassword", "");
    }

    public static final class Companion {
        public TmdbSettings getInstance(Context context) {
            return new TmdbSettings(context);
        }
    }
}
