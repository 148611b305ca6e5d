package unnamed;

import com.britevio.player.Activities.SplashActivity;

/**
 * The update check answered: the start-up goes on with the remote config, or straight to routing
 * when the splash was started from login.
 */
public final class UpdateInfoSuccessListener implements TaskSuccessListener {
    public final int type;
    public final SplashActivity activity;

    public UpdateInfoSuccessListener(int type, SplashActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object updateInfo) {
        if (activity.fromLogin) {
            activity.routeNext();
        } else {
            activity.fetchRemoteConfig();
        }
    }
}
