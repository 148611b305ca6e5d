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
        SplashActivity a = this.activity;
        parse(a, response);
        SplashActivity.loadLatestSeries(a);
    }

    /** Keeps the latest movies (a get_vod_latest answer) in the session and stores their count. */
    public static void parse(SplashActivity a, String response) {
        if (response == null || response.isEmpty()) return;
        try {
            JSONArray arr = new JSONArray(response);
            ArrayList<MovieStreamsGetterSetter> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                items.add(new MovieStreamsGetterSetter(o.optInt("num"), o.optString("name"), o.optString("genre"),
                        o.optString("actors"), o.optString("stream_type"), o.optInt("stream_id"), o.optString("stream_icon"),
                        o.optString("rating"), o.optString("rating_5based"), o.optString("added"), o.optInt("category_id"),
                        o.optString("container_extension"), o.optInt("custom_sid"), o.optString("direct_source")));
            }
            SessionStore.allData.setLatestMovieStreamsGetterSetters(items);
            a.getEditor().putString("latestMoviesCount", "" + items.size()).apply();
        } catch (JSONException e) {
            Log.e("SplashActivity", "Latest movies: " + e.getMessage());
        }
    }
}
