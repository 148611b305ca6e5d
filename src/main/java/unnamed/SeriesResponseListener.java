/*
 * Success step of the series load in the splash's chain: the series are parsed and cached under
 * "seriesStreams" and flagged as loaded before the XMLTV load starts, which is the same next step
 * its error listener takes.
 */
package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the series and loads the EPG next. */
public final class SeriesResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SeriesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseAndCacheData("seriesStreams", response);
        SplashActivity.markStreamLoaded("seriesStreams");
        SplashActivity.loadXmltv(activity);
    }
}
