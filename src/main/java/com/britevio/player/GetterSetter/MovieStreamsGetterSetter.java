/*
 * Immutable, serializable record of one movie entry: number, name, genre, cast, type, stream id,
 * icon, two ratings, added time, category id, container extension, custom id and direct source.
 * Only the category id and added time can be read back.
 */
package com.britevio.player.GetterSetter;

import java.io.Serializable;

public class MovieStreamsGetterSetter implements Serializable {
    private final int num, stream_id, category_id, custom_sid;
    private final String name, genre, cast, stream_type, stream_icon, rating, rating_5based, added, container_extension, direct_source;

    /**
     * Fourteen positional arguments; several neighbours share a type (the two ratings, added and
     * streamIcon), so a swapped pair compiles without error.
     */
    public MovieStreamsGetterSetter(int num, String name, String genre, String cast, String streamType, int streamId,
            String streamIcon, String rating, String rating5based, String added, int categoryId, String containerExtension,
            int customSid, String directSource) {
        this.num = num;
        this.name = name;
        this.genre = genre;
        this.cast = cast;
        this.stream_type = streamType;
        this.stream_id = streamId;
        this.stream_icon = streamIcon;
        this.rating = rating;
        this.rating_5based = rating5based;
        this.added = added;
        this.category_id = categoryId;
        this.container_extension = containerExtension;
        this.custom_sid = customSid;
        this.direct_source = directSource;
    }

    public int getCategory_id() { return category_id; }

    /**
     * Returns added exactly as the constructor got it; nothing here parses or checks it as a date
     * or number.
     */
    public String getAdded() { return added; }
}
