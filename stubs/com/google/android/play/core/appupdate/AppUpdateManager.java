// Stands in for Play Core's app update manager: there is no app store here, so no update is ever available.
package com.google.android.play.core.appupdate;

import unnamed.CompletableTask;

public class AppUpdateManager {
    public CompletableTask getAppUpdateInfo() {
        return new CompletableTask().setResult(new AppUpdateInfo());
    }
}
