package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the movie streams the chain goes on; loads the series categories next. */
public final class MovieStreamsErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public MovieStreamsErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the movie streams failed: " + error);
        SplashActivity.loadSeriesCategories(activity);
    }
}
