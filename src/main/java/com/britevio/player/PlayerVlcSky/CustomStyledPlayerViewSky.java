package com.britevio.player.PlayerVlcSky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Player view; lays itself out again when the video's aspect ratio changes. */
public class CustomStyledPlayerViewSky extends FrameLayout {
    public CustomStyledPlayerViewSky(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handleAspectRatioUpdate(final CustomStyledPlayerViewSky view) {
        view.requestLayout();
    }
}
