package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the EPG, the last list of the chain; the at-once load counts as done and the dashboard opens. */
public final class XmltvResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public XmltvResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseAndCacheData("liveEpg", response);
        SplashActivity.markStreamLoaded("liveEpg");
        activity.markAtOnceLoaded();
        activity.openDashboard();
    }
}
