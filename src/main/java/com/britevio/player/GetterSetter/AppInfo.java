package com.britevio.player.GetterSetter;

import java.io.Serializable;

/** An external player app the user added: its label. */
public class AppInfo implements Serializable {
    private final String appName;

    public AppInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() { return appName; }
}
