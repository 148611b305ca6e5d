/*
 * Handles a successful latest-series request, the last step of the load-each chain. parse stores
 * the parsed series in SessionStore.allData and their count in the activity's preferences, and
 * onResponse then opens the dashboard whether or not parsing worked.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sequential loading in load-each mode: parses the latest series, the last list, and opens the dashboard. */
public final class LatestSeriesResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LatestSeriesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // Parsing runs before openDashboard so the dashboard starts with the new list; a malformed
        // answer is only logged and the dashboard still opens.
        parse(activity, response);
        activity.openDashboard();
    }

    /** Keeps the latest series (a get_series_latest answer) in the session and stores their count. */
    public static void parse(SplashActivity activity, String response) {
        // A null or empty answer keeps the session's earlier list and writes no count.
        if (response == null || response.isEmpty()) return;
        try {
            JSONArray arr = new JSONArray(response);
            ArrayList<SeriesStreamsGetterSetter> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                // Missing fields become 0 or an empty string through optInt and optString; only a
                // non-array answer or a non-object element throws.
                items.add(new SeriesStreamsGetterSetter(item.optInt("num"), item.optString("name"), item.optInt("series_id"),
                        item.optString("cover"), item.optString("plot"), item.optString("cast"), item.optString("director"),
                        item.optString("genre"), item.optString("releaseDate"), item.optString("last_modified"), item.optString("rating"),
                        item.optString("rating_5based"), item.optString("backdrop_path"), item.optString("youtube_trailer"),
                        item.optString("episode_run_time"), item.optInt("category_id")));
            }
            SessionStore.allData.setLatestSeriesStreamsGetterSetters(items);
            // The count is stored as text, e.g. five series store "5".
            activity.getEditor().putString("latestSeriesCount", "" + items.size()).apply();
        } catch (JSONException e) {
            // A failure at any element discards every item parsed so far, so neither the session
            // list nor the count changes.
            Log.e("SplashActivity", "Latest series: " + e.getMessage());
        }
    }
}
