// Stands in for Firebase Remote Config's fetch handler: GETs the config JSON object over HTTP.
package com.google.firebase.remoteconfig.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CompletableTask;
import unnamed.RemoteTask;

public class ConfigFetchHandler {
    private final String url;
    private final long timeoutSeconds;

    public ConfigFetchHandler(String url, long timeoutSeconds) {
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    /** GETs the JSON object at the URL (at fetchTime); each of its keys becomes a value (nested JSON as text). */
    public FetchResponse fetch(Date fetchTime, Map<String, String> headers) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout((int) (timeoutSeconds * 1000));
        connection.setReadTimeout((int) (timeoutSeconds * 1000));
        if (headers != null) headers.forEach(connection::setRequestProperty);
        try (InputStream in = connection.getInputStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> configs = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                configs.put(key, json.get(key).toString());
            }
            return new FetchResponse(fetchTime, new ConfigContainer(configs));
        } finally {
            connection.disconnect();
        }
    }

    /** Fetches once both prerequisite tasks have succeeded, else fails with the first failure. */
    public static Object a(ConfigFetchHandler handler, RemoteTask first, RemoteTask second, Date fetchTime, Map headers, RemoteTask both) {
        CompletableTask task = new CompletableTask();
        if (!first.isSuccessful()) return task.setException(first.getException());
        if (!second.isSuccessful()) return task.setException(second.getException());
        try {
            return task.setResult(handler.fetch(fetchTime, headers));
        } catch (Exception e) {
            return task.setException(e);
        }
    }

    /** The task that follows storing the fetched container: completed with the response. */
    public static RemoteTask b(FetchResponse response, ConfigContainer stored) {
        return new CompletableTask().setResult(response);
    }

    public static class FetchResponse {
        public final Date fetchTime;
        public final ConfigContainer configs;

        public FetchResponse(Date fetchTime, ConfigContainer configs) {
            this.fetchTime = fetchTime;
            this.configs = configs;
        }
    }
}
