/*
 * Moves a one-at-a-time request chain forward for SplashActivity. Whether the request succeeds or
 * fails, the listener hands the same queue, index + 1 and onAllDone back to
 * activity.loadSequentially, which continues the chain. A successful body is stored raw in
 * SessionStore.cache under tag before the chain advances.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SplashActivity;

import java.util.ArrayList;

/**
 * Keeps the response under its tag in SessionStore.cache and starts the next request of the queue;
 * a failed request starts the next one too.
 */
public final class SequentialRequestListener implements Response.Listener<String>, Response.ErrorListener {
    public final SplashActivity activity;
    public final String tag;
    public final ArrayList<String[]> queue;
    public final int index;
    public final Runnable onAllDone;

    public SequentialRequestListener(SplashActivity activity, String tag, ArrayList<String[]> queue, int index, Runnable onAllDone) {
        this.activity = activity;
        this.tag = tag;
        this.queue = queue;
        this.index = index;
        this.onAllDone = onAllDone;
    }

    @Override
    public final void onResponse(String response) {
        SessionStore.cache.put(tag, response);
        activity.loadSequentially(queue, index + 1, onAllDone);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A failure stores nothing under this tag, so no cache entry appears for it, yet the chain
        // still advances so one bad request does not stall the rest.
        Log.e("SplashActivity", "Request failed for " + tag + ": " + error);
        activity.loadSequentially(queue, index + 1, onAllDone);
    }
}
