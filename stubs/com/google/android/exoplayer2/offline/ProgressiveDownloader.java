// Stands in for ExoPlayer's ProgressiveDownloader: keeps the progress of a download.
package com.google.android.exoplayer2.offline;

public class ProgressiveDownloader {
    public long contentLength;
    public long bytesDownloaded;

    public static void a(ProgressiveDownloader downloader, long requestLength, long bytesCached, long newBytesCached) {
        downloader.contentLength = requestLength;
        downloader.bytesDownloaded = bytesCached;
    }
}
