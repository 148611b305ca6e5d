// Stands in for ExoPlayer's AspectRatioFrameLayout: its aspect-ratio listener.
package com.google.android.exoplayer2.ui;

public class AspectRatioFrameLayout {
    public interface AspectRatioListener {
        void onAspectRatioUpdated(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch);
    }
}
