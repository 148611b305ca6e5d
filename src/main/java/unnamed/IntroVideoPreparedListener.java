/*
 * Hides the splash activity's centre logo once the media player reports the video ready, so the
 * logo stays visible while the video is still preparing.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.britevio.player.Activities.SplashActivity;

/** The intro video plays where the centre logo stood. */
public final class IntroVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;

    public IntroVideoPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.centerLogoImage.setVisibility(View.GONE);
    }
}
