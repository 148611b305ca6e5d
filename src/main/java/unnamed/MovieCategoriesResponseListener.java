package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the movie categories and loads the movie streams next, or the series categories in load-each mode. */
public final class MovieCategoriesResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public MovieCategoriesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseMovieCategories(response);
        if (ConfigPrefs.provider.get(activity).isLoadEach()) {
            SplashActivity.loadSeriesCategories(activity);
        } else {
            SplashActivity.loadMovieStreams(activity);
        }
    }
}
