package unnamed;

import android.view.View;

import com.britevio.player.Activities.SplashActivity;

/** The Retry button of the error state: fetches the remote config again. */
public final class RetryClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int type;

    public RetryClickListener(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.fetchRemoteConfig();
    }
}
