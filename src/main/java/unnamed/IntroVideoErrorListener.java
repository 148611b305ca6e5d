package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.britevio.player.Activities.SplashActivity;

/** A video that cannot play is skipped: the start-up goes on as after it ends. */
public final class IntroVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final SplashActivity activity;
    public final VideoView videoView;

    public IntroVideoErrorListener(SplashActivity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        new IntroVideoCompletionListener(activity, videoView).onCompletion(mediaPlayer);
        return true;
    }
}
