package unnamed;

import com.android.volley.Response;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps each response under its tag in SessionStore.cache for the step that parses it, and runs
 * onAllDone after the last request of the batch.
 */
public final class ParallelRequestListener implements Response.Listener<String> {
    public final SplashActivity activity;
    public final String tag;
    public final AtomicInteger remaining;
    public final Runnable onAllDone;

    public ParallelRequestListener(SplashActivity activity, String tag, AtomicInteger remaining, Runnable onAllDone) {
        this.activity = activity;
        this.tag = tag;
        this.remaining = remaining;
        this.onAllDone = onAllDone;
    }

    @Override
    public final void onResponse(String response) {
        SessionStore.cache.put(tag, response);
        activity.statusText.setText(activity.getString(R.string.splash_loading_format, activity.getLoadingLabel(tag)));
        if (remaining.decrementAndGet() == 0) onAllDone.run();
    }
}
