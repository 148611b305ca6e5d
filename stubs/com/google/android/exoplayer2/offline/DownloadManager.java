// Stands in for ExoPlayer's DownloadManager: keeps which download requirements are not met.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public class DownloadManager {
    public int notMetRequirements;

    public static void b(DownloadManager manager, RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        manager.notMetRequirements = notMetRequirements;
    }
}
