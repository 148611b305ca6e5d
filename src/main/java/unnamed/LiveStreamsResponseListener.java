/*
 * Handles the live-streams answer: parseAndCacheData stores it under the "liveStreams" tag,
 * markStreamLoaded records that tag as done, and the chain then requests the movie categories.
 */
package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;

/** Sequential loading: parses the live streams and loads the movie categories next. */
public final class LiveStreamsResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public LiveStreamsResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.parseAndCacheData("liveStreams", response);
        SplashActivity.markStreamLoaded("liveStreams");
        SplashActivity.loadMovieCategories(activity);
    }
}
