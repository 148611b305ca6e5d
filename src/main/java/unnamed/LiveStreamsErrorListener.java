package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the live streams the chain goes on; loads the movie categories next. */
public final class LiveStreamsErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LiveStreamsErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the live streams failed: " + error);
        SplashActivity.loadMovieCategories(activity);
    }
}
