// Stands in for ExoPlayer's mp4 Track: one track of a fragmented MP4.
package com.google.android.exoplayer2.extractor.mp4;

public class Track {
}
