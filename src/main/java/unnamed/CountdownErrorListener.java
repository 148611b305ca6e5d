/*
 * The error side of a countdown over parallel Volley requests: each failure logs its tag and
 * decrements the shared counter.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicInteger;

/** A failed parallel request still counts down, so the batch finishes without its response. */
public final class CountdownErrorListener implements Response.ErrorListener {
    public final String tag;
    public final AtomicInteger remaining;
    public final int type;
    public final Runnable onAllDone;

    public CountdownErrorListener(String tag, AtomicInteger remaining, int type, Runnable onAllDone) {
        this.tag = tag;
        this.remaining = remaining;
        this.type = type;
        this.onAllDone = onAllDone;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Parallel request failed for " + tag + ": " + error);
        // Only the decrement that reaches exactly 0 runs onAllDone. For example, with remaining at
        // 1, this failure makes it 0 and finishes the batch; at 2 it only counts down.
        if (remaining.decrementAndGet() == 0) onAllDone.run();
    }
}
