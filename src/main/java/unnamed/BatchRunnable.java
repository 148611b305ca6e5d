/*
 * Chains batches of parallel requests. Each instance runs when batch index finishes, then starts
 * batch index + 1 with a new instance as that batch's completion. So batches run one after
 * another, and onDone runs once after the last.
 */
package unnamed;

import com.britevio.player.Activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/** Runs when a batch has completed: starts the next batch, or onDone after the last one. */
public final class BatchRunnable implements Runnable {
    public final SplashActivity activity;
    public final ArrayList<List<String[]>> batches;
    public final int index;
    public final Runnable onDone;
    public final int type;

    public BatchRunnable(SplashActivity activity, ArrayList<List<String[]>> batches, int index, Runnable onDone, int type) {
        this.activity = activity;
        this.batches = batches;
        this.index = index;
        this.onDone = onDone;
        this.type = type;
    }

    @Override
    public final void run() {
        int next = index + 1;
        // With three batches, the instance for index 0 starts batch 1, the one for index 1 starts
        // batch 2, and the one for index 2 finds next = 3 and runs onDone.
        if (next < batches.size()) {
            activity.runParallelRequests(batches.get(next), new BatchRunnable(activity, batches, next, onDone, type));
        } else {
            onDone.run();
        }
    }
}
