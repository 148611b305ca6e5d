/*
 * Immutable, serializable EPG entry holding title, description, start and stop as raw strings,
 * plus the channel id, which is the only value with a getter.
 */
package com.britevio.player.GetterSetter;

import java.io.Serializable;

public class LiveEpg implements Serializable {
    private final String title, desc, start, stop, channel_id;

    public LiveEpg(String title, String desc, String start, String stop, String channelId) {
        this.title = title;
        this.desc = desc;
        this.start = start;
        this.stop = stop;
        this.channel_id = channelId;
    }

    public String getChannelId() { return channel_id; }
}
