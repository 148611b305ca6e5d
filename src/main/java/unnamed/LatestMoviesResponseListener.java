/*
 * Handles a successful latest-movies request in the splash loading chain. parse stores the parsed
 * list in SessionStore.allData and its size in the activity's preferences, and onResponse then
 * starts the latest-series request whether or not parsing worked.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sequential loading: parses the latest movies and loads the latest series next. */
public final class LatestMoviesResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LatestMoviesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // Parsing runs before the next request is started, so the list is in place first; a
        // malformed answer is only logged and the chain still continues.
        parse(activity, response);
        SplashActivity.loadLatestSeries(activity);
    }

    /** Keeps the latest movies (a get_vod_latest answer) in the session and stores their count. */
    public static void parse(SplashActivity activity, String response) {
        // A null or empty answer leaves whatever list the session already held and writes no
        // count.
        if (response == null || response.isEmpty()) return;
        try {
            JSONArray arr = new JSONArray(response);
            ArrayList<MovieStreamsGetterSetter> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                // optInt and optString give 0 or an empty string for missing fields instead of
                // throwing, so only a non-array answer or a non-object element raises
                // JSONException.
                items.add(new MovieStreamsGetterSetter(item.optInt("num"), item.optString("name"), item.optString("genre"),
                        item.optString("actors"), item.optString("stream_type"), item.optInt("stream_id"), item.optString("stream_icon"),
                        item.optString("rating"), item.optString("rating_5based"), item.optString("added"), item.optInt("category_id"),
                        item.optString("container_extension"), item.optInt("custom_sid"), item.optString("direct_source")));
            }
            SessionStore.allData.setLatestMovieStreamsGetterSetters(items);
            // The count is saved as text, e.g. three parsed movies store "3".
            activity.getEditor().putString("latestMoviesCount", "" + items.size()).apply();
        } catch (JSONException e) {
            // An exception at any element drops the whole list, so the session list and the stored
            // count keep their earlier values.
            Log.e("SplashActivity", "Latest movies: " + e.getMessage());
        }
    }
}
