package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the series categories and loads the series next, or the latest movies in load-each mode. */
public final class SeriesCategoriesResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SeriesCategoriesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseSeriesCategories(response);
        if (ConfigPrefs.provider.get(activity).isLoadEach()) {
            SplashActivity.loadLatestMovies(activity);
        } else {
            SplashActivity.loadSeries(activity);
        }
    }
}
