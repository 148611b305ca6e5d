/*
 * Failure path of the splash's update check: it logs the error, then runs the success listener
 * with no update info, so routing or the remote config fetch proceeds just as after an answer.
 */
package unnamed;

import android.util.Log;

import com.britevio.player.Activities.SplashActivity;

/** The update check failed: the start-up goes on as when it answers. */
public final class UpdateInfoFailureListener implements TaskFailureListener {
    public final int type;
    public final SplashActivity activity;

    public UpdateInfoFailureListener(int type, SplashActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("SplashActivity", "Update check failed: " + e.getMessage());
        new UpdateInfoSuccessListener(23, activity).onSuccess(null);
    }
}
