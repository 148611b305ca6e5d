package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the movie categories the chain goes on; loads the movie streams next, or the series categories in load-each mode. */
public final class MovieCategoriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public MovieCategoriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the movie categories failed: " + error);
        if (ConfigPrefs.provider.get(activity).isLoadEach()) {
            SplashActivity.loadSeriesCategories(activity);
        } else {
            SplashActivity.loadMovieStreams(activity);
        }
    }
}
