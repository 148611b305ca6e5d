// Stands in for Play Core's AppUpdateInfo: the answer of an update check.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
}
