package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the series the chain goes on; loads the EPG next. */
public final class SeriesStreamsErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SeriesStreamsErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the series failed: " + error);
        SplashActivity.loadXmltv(activity);
    }
}
