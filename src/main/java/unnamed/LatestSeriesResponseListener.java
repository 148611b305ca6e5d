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
        SplashActivity a = this.activity;
        parse(a, response);
        a.openDashboard();
    }

    /** Keeps the latest series (a get_series_latest answer) in the session and stores their count. */
    public static void parse(SplashActivity a, String response) {
        if (response == null || response.isEmpty()) return;
        try {
            JSONArray arr = new JSONArray(response);
            ArrayList<SeriesStreamsGetterSetter> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                items.add(new SeriesStreamsGetterSetter(o.optInt("num"), o.optString("name"), o.optInt("series_id"),
                        o.optString("cover"), o.optString("plot"), o.optString("cast"), o.optString("director"),
                        o.optString("genre"), o.optString("releaseDate"), o.optString("last_modified"), o.optString("rating"),
                        o.optString("rating_5based"), o.optString("backdrop_path"), o.optString("youtube_trailer"),
                        o.optString("episode_run_time"), o.optInt("category_id")));
            }
            SessionStore.allData.setLatestSeriesStreamsGetterSetters(items);
            a.getEditor().putString("latestSeriesCount", "" + items.size()).apply();
        } catch (JSONException e) {
            Log.e("SplashActivity", "Latest series: " + e.getMessage());
        }
    }
}
