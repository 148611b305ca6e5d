package com.britevio.player.GetterSetter;

import java.io.Serializable;

/** An external player app the user added: its label and package. */
public class AppInfo implements Serializable {
    private final String appName, packageName;

    public AppInfo(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }
}
