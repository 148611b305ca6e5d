package unnamed;

import android.view.View;

import com.britevio.player.Activities.SplashActivity;

/** Close app on the VPN alert: ends every activity of the app. */
public final class CloseAppClickListener implements View.OnClickListener {
    public final int type;
    public final SplashActivity activity;

    public CloseAppClickListener(int type, SplashActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishAffinity();
    }
}
