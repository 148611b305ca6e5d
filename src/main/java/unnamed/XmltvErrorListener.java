package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: without the EPG the chain still ends; the at-once load counts as done and the dashboard opens. */
public final class XmltvErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public XmltvErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Loading the EPG failed: " + error);
        activity.markAtOnceLoaded();
        activity.openDashboard();
    }
}
