/*
 * Serializable saved login holding a profile name, API URL, host and port, username and password,
 * each fixed by the constructor and exposed through a getter. Only id can be changed after
 * construction.
 */
package com.britevio.player.GetterSetter;

import java.io.Serializable;

/** A saved login; id is the row id in RecentUserDao (0 until stored). */
public class RecentUser implements Serializable {
    /**
     * Public and non-final, unlike every other field, so it can be assigned after the object is
     * built.
     */
    public long id;
    private final String profile_name, api_url, host_port, username, password;

    public RecentUser(String profileName, String apiUrl, String hostPort, String username, String password) {
        this.profile_name = profileName;
        this.api_url = apiUrl;
        this.host_port = hostPort;
        this.username = username;
        this.password = password;
    }

    public String getProfile_name() { return profile_name; }

    public String getApi_url() { return api_url; }

    public String getHost_port() { return host_port; }

    public String getUsername() { return username; }

    /**
     * Returns the password exactly as it was passed in; the object keeps it unaltered, and a
     * serialized copy carries it too.
     */
    public String getPassword() { return password; }
}
