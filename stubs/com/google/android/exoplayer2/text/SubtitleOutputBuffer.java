// Stands in for ExoPlayer's SubtitleOutputBuffer: a decoded subtitle buffer.
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.decoder.OutputBuffer;

public class SubtitleOutputBuffer extends OutputBuffer {
}
