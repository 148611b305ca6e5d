/*
 * Immutable, serializable record of one live channel: number, name, type, stream id, icon, added
 * time, category id, archive flag and duration, custom id, EPG channel id and direct source, all
 * fixed by the constructor.
 */
package com.britevio.player.GetterSetter;

import java.io.Serializable;

public class LiveStreamGetterSetter implements Serializable {
    private final int num, stream_id, category_id, custom_sid;
    private final String name, stream_type, stream_icon, added, tv_archive, epg_channel_id, tv_archive_duration, direct_source;

    public LiveStreamGetterSetter(int num, String name, String streamType, int streamId, String streamIcon, String added,
            int categoryId, String tvArchive, int customSid, String epgChannelId, String tvArchiveDuration, String directSource) {
        this.num = num;
        this.name = name;
        this.stream_type = streamType;
        this.stream_id = streamId;
        this.stream_icon = streamIcon;
        this.added = added;
        this.category_id = categoryId;
        this.tv_archive = tvArchive;
        this.custom_sid = customSid;
        this.epg_channel_id = epgChannelId;
        this.tv_archive_duration = tvArchiveDuration;
        this.direct_source = directSource;
    }

    /**
     * The only getter, so category id is the one value other code can read back from this record.
     */
    public int getCategory_id() { return category_id; }
}
