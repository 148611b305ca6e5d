// Stands in for ExoPlayer's decoder OutputBuffer: a decoder output that its owner takes back.
package com.google.android.exoplayer2.decoder;

public class OutputBuffer {
    public interface Owner {
        void releaseOutputBuffer(OutputBuffer outputBuffer);
    }
}
