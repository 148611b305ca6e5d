// Stands in for ExoPlayer's SimpleSubtitleDecoder: takes back released output buffers for reuse.
package com.google.android.exoplayer2.text;

import java.util.ArrayDeque;

public class SimpleSubtitleDecoder {
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(SubtitleOutputBuffer buffer) {
        availableOutputBuffers.add(buffer);
    }
}
