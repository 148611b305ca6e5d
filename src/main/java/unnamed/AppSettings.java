/*
 * Wraps the "settings" SharedPreferences file. Each setter writes one key through a private put,
 * which opens an editor and applies it. preferences is public for direct reads and edits.
 * getServerTimeZone reads ServerInfo's preferences instead of this file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * The user's settings. Players: liveValue, movieValue, seriesValue, recordingValue (catch-up), epgValue;
 * the other keys are named after their setters. SettingActivity also keeps "screen" and "userAgent" here.
 */
public final class AppSettings {
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Makes a new wrapper on every call, with no cached instance; all wrappers read the same file,
     * so a value written through one is seen through the others.
     */
    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    /** The panel's time zone saved at login (UTC when none). */
    public static TimeZone getServerTimeZone(Context context) {
        // TimeZone.getTimeZone returns GMT for an ID it does not know, so a stored "Europe/Berlin"
        // works while "Berlin" quietly becomes GMT.
        return TimeZone.getTimeZone(ServerInfo.getInstance(context).preferences.getString("timezone", "UTC"));
    }

    /**
     * Each call opens its own editor and applies it, so two setter calls are two separate writes,
     * not one batch.
     */
    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Values written by this overload must be read with getLong; getString on them throws
     * ClassCastException.
     */
    private void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setMoviesPath(String path) { put("moviesPath", path); }

    public void setAppName(String name) { put("appName", name); }

    public void setLivePlayer(String player) { put("liveValue", player); }

    public void setMoviePlayer(String player) { put("movieValue", player); }

    public void setSeriesPlayer(String player) { put("seriesValue", player); }

    public void setCatchupPlayer(String player) { put("recordingValue", player); }

    public void setEpgPlayer(String player) { put("epgValue", player); }

    public void setPlayerType(String type) { put("playerType", type); }

    public void setQuality(String quality) { put("quality", quality); }

    public void setTimeOffset(String offset) { put("timeOffset", offset); }

    public void setDefaultCategory(String category) { put("defaultCategory", category); }

    public void setAllowHidden(String allow) { put("allowHidden", allow); }

    /**
     * cacheExpiry, dataExpiry, nextLiveVodUpdate and nextEpgUpdate are stored as longs; every
     * other setter stores a string, even flag-like ones such as allowHidden.
     */
    public void setCacheExpiry(long time) { put("cacheExpiry", time); }

    public void setEpgEnabled(String enabled) { put("epgEnabled", enabled); }

    public void setDataExpiry(long time) { put("dataExpiry", time); }

    public void setLiveSort(String sort) { put("liveSort", sort); }

    public void setMovieSort(String sort) { put("movieSort", sort); }

    public void setChannelSort(String sort) { put("channelSort", sort); }

    public void setSeriesSort(String sort) { put("seriesSort", sort); }

    public void setEpgTimezoneMode(String mode) { put("epgTimezoneMode", mode); }

    /**
     * This key keeps the "set" prefix and an upper-case EPG, unlike the other keys.
     */
    public void setTimeShiftEpg(String shift) { put("setTimeShiftEPG", shift); }

    public void setAutoUpdateLiveVod(String auto) { put("autoUpdateLiveVod", auto); }

    public void setNextLiveVodUpdate(long time) { put("nextLiveVodUpdate", time); }

    public void setAutoUpdateEpg(String auto) { put("autoUpdateEpg", auto); }

    public void setNextEpgUpdate(long time) { put("nextEpgUpdate", time); }
}
