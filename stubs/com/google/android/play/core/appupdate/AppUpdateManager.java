// Stands in for Play Core's app update manager: there is no app store here, so no update is ever available.
package com.google.android.play.core.appupdate;

import unnamed.ee0;

public class AppUpdateManager {
    public ee0 getAppUpdateInfo() {
        return new ee0().setResult(new AppUpdateInfo());
    }
}
