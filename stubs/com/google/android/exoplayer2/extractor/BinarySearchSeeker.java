// Stands in for ExoPlayer's BinarySearchSeeker: its time-to-target converter.
package com.google.android.exoplayer2.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
