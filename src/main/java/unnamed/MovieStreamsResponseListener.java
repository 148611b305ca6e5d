/*
 * Handles the movie-streams answer: parseAndCacheData stores it under the "movieStreams" tag,
 * markStreamLoaded records that tag as done, and the chain then requests the series categories.
 */
package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the movie streams and loads the series categories next. */
public final class MovieStreamsResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public MovieStreamsResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseAndCacheData("movieStreams", response);
        SplashActivity.markStreamLoaded("movieStreams");
        SplashActivity.loadSeriesCategories(activity);
    }
}
