// Stands in for Play Core's AppUpdateInfo: says that no update is available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** 1: no update available. */
    public int updateAvailability() {
        return 1;
    }
}
