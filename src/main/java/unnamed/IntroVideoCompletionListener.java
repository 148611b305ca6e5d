/*
 * Resumes start-up when the intro video ends: hides the video, shows the centre logo, then checks
 * the app version and routes to the next screen.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.britevio.player.Activities.SplashActivity;

/** After the intro video the start-up goes on: version check, then routing. */
public final class IntroVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;
    public final VideoView videoView;

    public IntroVideoCompletionListener(SplashActivity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        videoView.setVisibility(View.GONE);
        activity.centerLogoImage.setVisibility(View.VISIBLE);
        // The same two calls in the same order as the ErrorRunnable step that applies the stored
        // config.
        activity.checkAppVersion();
        activity.routeNext();
    }
}
