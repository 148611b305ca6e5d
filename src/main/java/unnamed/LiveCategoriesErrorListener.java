package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the live categories the chain goes on; loads the live streams next, or the movie categories in load-each mode. */
public final class LiveCategoriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LiveCategoriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the live categories failed: " + error);
        if (ConfigPrefs.provider.get(activity).isLoadEach()) {
            SplashActivity.loadMovieCategories(activity);
        } else {
            SplashActivity.loadLiveStreams(activity);
        }
    }
}
