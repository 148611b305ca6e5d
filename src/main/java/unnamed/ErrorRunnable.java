package unnamed;

import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.R;

import java.util.ArrayList;

/** A start-up step run later on the main thread; {@code type} selects the step. */
public final class ErrorRunnable implements Runnable {
    public final SplashActivity activity;
    public final int type;

    public ErrorRunnable(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The stored config stands in for the remote one.
                activity.checkAppVersion();
                activity.routeNext();
                return;
            }
            case 1: {
                new ActivityRunnable(17, activity, activity.getString(R.string.error_failed_load_config)).run();
                return;
            }
            case 3: {
                // Load-each mode: the categories and latest lists the parallel requests kept.
                activity.parseAndCacheData("liveCategories", SessionStore.cache.get("liveCategories"));
                activity.parseAndCacheData("movieCategories", SessionStore.cache.get("movieCategories"));
                activity.parseAndCacheData("seriesCategories", SessionStore.cache.get("seriesCategories"));
                LatestMoviesResponseListener.parse(activity, SessionStore.cache.get("latestMovieStreams"));
                LatestSeriesResponseListener.parse(activity, SessionStore.cache.get("latestSeriesStreams"));
                SessionStore.cache.clear();
                activity.openDashboard();
                return;
            }
            case 6: {
                activity.fetchRemoteConfig();
                return;
            }
            default: {
                // At-once mode (2, 5): the streams and EPG the sequential requests kept.
                for (String tag : new ArrayList<>(SessionStore.cache.keySet())) {
                    activity.parseAndCacheData(tag, SessionStore.cache.get(tag));
                    SplashActivity.markStreamLoaded(tag);
                }
                SessionStore.cache.clear();
                activity.markAtOnceLoaded();
                activity.openDashboard();
            }
        }
    }
}
