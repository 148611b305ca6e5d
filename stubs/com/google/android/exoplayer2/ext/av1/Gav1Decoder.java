// Stands in for ExoPlayer's AV1 decoder: takes back released output buffers for reuse.
package com.google.android.exoplayer2.ext.av1;

import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;

import java.util.ArrayDeque;

public class Gav1Decoder {
    public final ArrayDeque<VideoDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(VideoDecoderOutputBuffer buffer) {
        availableOutputBuffers.add(buffer);
    }
}
