package unnamed;

import com.britevio.player.Activities.SplashActivity;

import java.util.ArrayList;

/** Runs when the first phase has completed: starts the next phase's requests in parallel. */
public final class PhaseRunnable implements Runnable {
    public final SplashActivity activity;
    public final ArrayList<String[]> nextQueue;
    public final int type;
    public final Runnable onDone;

    public PhaseRunnable(SplashActivity activity, ArrayList<String[]> nextQueue, int type, Runnable onDone) {
        this.activity = activity;
        this.nextQueue = nextQueue;
        this.type = type;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        activity.runParallelRequests(nextQueue, onDone);
    }
}
