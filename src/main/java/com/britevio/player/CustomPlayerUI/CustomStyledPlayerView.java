package com.britevio.player.CustomPlayerUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Player view; lays itself out again when the video's aspect ratio changes. */
public class CustomStyledPlayerView extends FrameLayout {
    public CustomStyledPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handleAspectRatioUpdate(final CustomStyledPlayerView view) {
        view.requestLayout();
    }
}
