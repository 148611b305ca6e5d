package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the latest movies the chain goes on; loads the latest series next. */
public final class LatestMoviesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LatestMoviesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the latest movies failed: " + error);
        SplashActivity.loadLatestSeries(activity);
    }
}
