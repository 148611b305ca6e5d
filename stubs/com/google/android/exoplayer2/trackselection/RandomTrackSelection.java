// Stands in for ExoPlayer's RandomTrackSelection: picks one of the definition's tracks at random.
package com.google.android.exoplayer2.trackselection;

import java.util.Random;

public class RandomTrackSelection implements ExoTrackSelection {
    public final int selectedTrack;

    public RandomTrackSelection(Definition definition, Random random) {
        selectedTrack = definition.tracks[random.nextInt(definition.tracks.length)];
    }

    public static class Factory {
        public final Random random = new Random();

        public static ExoTrackSelection a(Factory factory, Definition definition) {
            return new RandomTrackSelection(definition, factory.random);
        }
    }
}
