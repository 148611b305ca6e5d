package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the live categories and loads the live streams next, or the movie categories in load-each mode. */
public final class LiveCategoriesResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LiveCategoriesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseLiveCategories(response);
        if (ConfigPrefs.provider.get(activity).isLoadEach()) {
            SplashActivity.loadMovieCategories(activity);
        } else {
            SplashActivity.loadLiveStreams(activity);
        }
    }
}
