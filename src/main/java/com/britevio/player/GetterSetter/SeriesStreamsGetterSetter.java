/*
 * Immutable, serializable record of one series: number, name, series id, cover, plot, cast,
 * director, genre, release date, last change, two ratings, backdrop, trailer, episode run time and
 * category id. Only the category id and last-modified value can be read back.
 */
package com.britevio.player.GetterSetter;

import java.io.Serializable;

public class SeriesStreamsGetterSetter implements Serializable {
    private final int num, series_id, category_id;
    private final String name, cover, plot, cast, director, genre, releaseDate, last_modified, rating, rating_5based,
            backdrop_path, youtube_trailer, episode_run_time;

    /**
     * Sixteen positional arguments, with category id last and series id third; most of them are
     * Strings, so a swap between them compiles silently.
     */
    public SeriesStreamsGetterSetter(int num, String name, int seriesId, String cover, String plot, String cast,
            String director, String genre, String releaseDate, String lastModified, String rating, String rating5based,
            String backdropPath, String youtubeTrailer, String episodeRunTime, int categoryId) {
        this.num = num;
        this.name = name;
        this.series_id = seriesId;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.last_modified = lastModified;
        this.rating = rating;
        this.rating_5based = rating5based;
        this.backdrop_path = backdropPath;
        this.youtube_trailer = youtubeTrailer;
        this.episode_run_time = episodeRunTime;
        this.category_id = categoryId;
    }

    public int getCategory_id() { return category_id; }

    /**
     * Returns the raw string given to the constructor; any comparison or sort on it is done on
     * text, not on a parsed time.
     */
    public String getLast_modified() { return last_modified; }
}
