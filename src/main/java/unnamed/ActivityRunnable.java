/*
 * Updates SplashActivity's views after a failed step. The activity must be a SplashActivity and
 * detail must fit the type, a String for 17 and an Exception otherwise, or run throws
 * ClassCastException. It touches views, so it has to run on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.britevio.player.Activities.SplashActivity;

/** Shows why the remote config was not applied, with Retry: a message (17) or an exception (18). */
public final class ActivityRunnable implements Runnable {
    public final int type;
    public final Activity activity;
    public final Object detail;

    public ActivityRunnable(int type, Activity activity, Object detail) {
        this.type = type;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void run() {
        SplashActivity splash = (SplashActivity) this.activity;
        switch (this.type) {
            case 17: {
                splash.errorText.setText((String) this.detail);
                // Hides status, progress and logo so that only the error text and the Retry button
                // stay on screen.
                splash.statusText.setVisibility(View.GONE);
                splash.progress.setVisibility(View.GONE);
                splash.centerLogoImage.setVisibility(View.GONE);
                splash.errorText.setVisibility(View.VISIBLE);
                splash.showRetryButton();
                return;
            }
            // Reached by every type other than 17, not only 18.
            default: {
                splash.showNetworkError((Exception) this.detail);
            }
        }
    }
}
