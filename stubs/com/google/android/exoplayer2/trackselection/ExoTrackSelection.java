// Stands in for ExoPlayer's ExoTrackSelection: a selection among the tracks of a definition.
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {
    class Definition {
        public final int[] tracks;

        public Definition(int... tracks) {
            this.tracks = tracks;
        }
    }
}
