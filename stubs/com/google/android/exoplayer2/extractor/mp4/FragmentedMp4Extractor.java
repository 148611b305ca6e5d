// Stands in for ExoPlayer's FragmentedMp4Extractor: its hook that may replace a parsed track.
package com.google.android.exoplayer2.extractor.mp4;

public class FragmentedMp4Extractor {
    /** Keeps the track as parsed. */
    public Track modifyTrack(Track track) {
        return track;
    }
}
