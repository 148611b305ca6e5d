// Stands in for ExoPlayer's VideoFrameReleaseHelper: keeps the refresh rate of the default display.
package com.google.android.exoplayer2.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public float displayRefreshRate;

    public static void a(VideoFrameReleaseHelper helper, Display display) {
        helper.displayRefreshRate = display.getRefreshRate();
    }

    public static class DisplayHelper {
        public interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
