package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the series categories the chain goes on; loads the series next, or the latest movies in load-each mode. */
public final class SeriesCategoriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SeriesCategoriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the series categories failed: " + error);
        if (ConfigPrefs.provider.get(activity).isLoadEach()) {
            SplashActivity.loadLatestMovies(activity);
        } else {
            SplashActivity.loadSeries(activity);
        }
    }
}
