package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading in load-each mode: without the latest series the dashboard still opens. */
public final class LatestSeriesErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public LatestSeriesErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the latest series failed: " + error);
        activity.openDashboard();
    }
}
