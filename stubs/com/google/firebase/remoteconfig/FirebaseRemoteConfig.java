// Stands in for Firebase Remote Config: fetches the config JSON from the URL in the system property remoteconfig.url.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

import unnamed.CompletableTask;
import unnamed.PendingConfig;
import unnamed.RemoteTask;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile ConfigFetchHandler.FetchResponse fetched;
    private volatile ConfigContainer active;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public CompletableTask setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new CompletableTask().setResult(null);
    }

    /**
     * GETs the config on a background thread, unless the last fetch is younger than the interval.
     * Fails when remoteconfig.url is unset, the server unreachable or the body not a JSON object.
     */
    public CompletableTask fetch(long minimumFetchIntervalInSeconds) {
        CompletableTask task = new CompletableTask();
        ConfigFetchHandler.FetchResponse last = fetched;
        if (last != null && System.currentTimeMillis() - last.fetchTime.getTime() < minimumFetchIntervalInSeconds * 1000) {
            return task.setResult(last);
        }
        String url = System.getProperty("remoteconfig.url");
        if (url == null) return task.setException(new IllegalStateException("remoteconfig.url is not set"));
        ConfigFetchHandler handler = new ConfigFetchHandler(url, settings.fetchTimeoutInSeconds);
        new Thread(() -> {
            try {
                fetched = handler.fetch(new Date(), null);
                task.setResult(fetched);
            } catch (Exception e) {
                task.setException(e);
            }
        }).start();
        return task;
    }

    /** Makes the fetched values current; the task's result tells whether there were new ones. */
    public CompletableTask activate() {
        ConfigFetchHandler.FetchResponse last = fetched;
        boolean fresh = last != null && last.configs != active;
        if (fresh) active = last.configs;
        return new CompletableTask().setResult(fresh);
    }

    /** The current value of key, "" when there is none. */
    public String getString(String key) {
        ConfigContainer current = active;
        String value = current == null ? null : current.configs.get(key);
        return value == null ? "" : value;
    }

    /** Makes the pending values current once the task has succeeded; tells whether it did. */
    public static Object d(PendingConfig pending, RemoteTask task) {
        if (!task.isSuccessful()) return false;
        pending.config.active = pending.fetched;
        return true;
    }
}
