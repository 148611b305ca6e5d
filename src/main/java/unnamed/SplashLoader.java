/*
 * Parses category responses already held in the session cache for each enabled content type, then
 * clears that cache. It then queues the stream and EPG downloads still needed and hands them to
 * the splash activity to fetch one after another. When no type is enabled, it marks loading done
 * and opens the dashboard directly.
 */
package unnamed;

import android.net.Uri;

import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.R;

import java.util.ArrayList;

public final class SplashLoader implements Runnable {
    public final SplashActivity activity;
    public final boolean loadLive, loadMovies, loadSeries, loadEpg;
    public final String baseUrl, authSuffix;

    public SplashLoader(SplashActivity activity, boolean loadLive, boolean loadMovies, boolean loadSeries, String baseUrl, String authSuffix, boolean loadEpg) {
        this.activity = activity;
        this.loadLive = loadLive;
        this.loadMovies = loadMovies;
        this.loadSeries = loadSeries;
        this.baseUrl = baseUrl;
        this.authSuffix = authSuffix;
        this.loadEpg = loadEpg;
    }

    @Override
    public void run() {
        SplashActivity a = this.activity;
        if (this.loadLive) {
            // Categories must be parsed before the clear below, which drops them along with every
            // other cached entry.
            a.parseLiveCategories(SessionStore.cache.get("liveCategories"));
        }
        if (this.loadMovies) {
            a.parseMovieCategories(SessionStore.cache.get("movieCategories"));
        }
        if (this.loadSeries) {
            a.parseSeriesCategories(SessionStore.cache.get("seriesCategories"));
        }
        SessionStore.cache.clear();
        // Each entry holds the request URL and the key its response is stored under
        ArrayList<String[]> queue = new ArrayList<>();
        if (this.loadLive) {
            queue.add(new String[]{ErrorMessages.buildUrl(this.baseUrl, "&action=get_live_streams", this.authSuffix), "liveStreams"});
        }
        if (this.loadMovies) {
            queue.add(new String[]{ErrorMessages.buildUrl(this.baseUrl, "&action=get_vod_streams", this.authSuffix), "movieStreams"});
        }
        if (this.loadSeries) {
            queue.add(new String[]{ErrorMessages.buildUrl(this.baseUrl, "&action=get_series", this.authSuffix), "seriesStreams"});
        }
        if (this.loadEpg) {
            // The EPG URL is built from the activity's account URL and URL-encoded credentials
            // rather than from baseUrl.
            queue.add(new String[]{ErrorMessages.appendAuth(new StringBuilder().append(a.accountInfoUrl).append("/xmltv.php?username=").append(Uri.encode(a.userName)).append("&password="), Uri.encode(a.password), this.authSuffix), "liveEpg"});
        }
        if (queue.isEmpty()) {
            a.statusText.setText(a.getString(R.string.splash_done));
            a.markAtOnceLoaded();
            a.openDashboard();
        } else {
            // Downloads start at index 0 of the queue, with an ErrorRunnable built in mode 2
            // handed along as the third argument.
            a.loadSequentially(queue, 0, new ErrorRunnable(a, 2));
        }
    }
}
