// Stands in for ExoPlayer's VideoDecoderOutputBuffer: a decoded video frame buffer.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.OutputBuffer;

public class VideoDecoderOutputBuffer extends OutputBuffer {
}
