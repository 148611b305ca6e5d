package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.britevio.player.GetterSetter.AllData;
import com.britevio.player.fetch.fetch2.Fetch;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The process-wide session: the loaded content, the loaders' flags and raw responses, the device kind. */
public final class SessionStore {
    public static boolean liveStreamsLoaded, movieStreamsLoaded, seriesStreamsLoaded, epgLoaded;
    public static Map<String, Object> categoryMap = new HashMap<>();
    // raw responses of the parallel requests, by tag
    public static Map<String, String> cache = new HashMap<>();
    public static AllData allData = new AllData();
    public static boolean isTv;
    public static Fetch fetch;
    public static String backgroundImage = "default";

    /** Query parameters appended after the credentials and action of every panel request: none are set. */
    public static String getRequestSuffix(Context context) {
        return "";
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** True when the category name holds any of the lock words, ignoring case. */
    public static boolean containsLockWord(String catName, String[] words) {
        String name = catName.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (name.contains(word.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
