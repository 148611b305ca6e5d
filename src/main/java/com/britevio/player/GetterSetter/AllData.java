/*
 * Holds the account's content for the session: categories, hidden-inclusive category lists,
 * streams, latest items and the EPG. Setters store the list reference given, and getters return
 * the stored reference, so a caller that changes a returned list changes this state.
 * setLiveEpgGetterSetters is the only method that transforms its input, grouping programmes into a
 * map by channel id. Serializing an instance also requires every element type to be Serializable.
 */
package com.britevio.player.GetterSetter;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The account's content of this session. The H lists hold every category, hidden ones included;
 * the EPG is kept as a map from channel id to its programmes.
 */
public class AllData implements Serializable {
    /**
     * The H lists and the latest lists have setters but no getters here.
     */
    private ArrayList<LiveCategoryGetterSetter> liveCategories = new ArrayList<>(), hLiveCategories = new ArrayList<>();
    private ArrayList<MovieCategoryGetterSetter> movieCategories = new ArrayList<>(), hMovieCategories = new ArrayList<>();
    private ArrayList<SeriesCategoryGetterSetter> seriesCategories = new ArrayList<>(), hSeriesCategories = new ArrayList<>();
    private ArrayList<LiveStreamGetterSetter> liveStreams = new ArrayList<>();
    private ArrayList<MovieStreamsGetterSetter> movieStreams = new ArrayList<>();
    private ArrayList<SeriesStreamsGetterSetter> seriesStreams = new ArrayList<>();
    private List<MovieStreamsGetterSetter> latestMovies = new ArrayList<>();
    private List<SeriesStreamsGetterSetter> latestSeries = new ArrayList<>();
    private HashMap<String, ArrayList<LiveEpg>> liveEpgMap = new HashMap<>();

    public void setLiveCategoryGetterSetters(ArrayList<LiveCategoryGetterSetter> list) { liveCategories = list; }

    public void setHLiveCategoryGetterSetters(ArrayList<LiveCategoryGetterSetter> list) { hLiveCategories = list; }

    /**
     * The context parameter is not used by any of the three category getters.
     */
    public ArrayList<LiveCategoryGetterSetter> getLiveCategoryGetterSetters(Context context) { return liveCategories; }

    public void setMovieCategoryGetterSetters(ArrayList<MovieCategoryGetterSetter> list) { movieCategories = list; }

    public void setHMovieCategoryGetterSetters(ArrayList<MovieCategoryGetterSetter> list) { hMovieCategories = list; }

    public ArrayList<MovieCategoryGetterSetter> getMovieCategoryGetterSetters(Context context) { return movieCategories; }

    public void setSeriesCategoryGetterSetters(ArrayList<SeriesCategoryGetterSetter> list) { seriesCategories = list; }

    public void setHSeriesCategoryGetterSetters(ArrayList<SeriesCategoryGetterSetter> list) { hSeriesCategories = list; }

    public ArrayList<SeriesCategoryGetterSetter> getSeriesCategoryGetterSetters(Context context) { return seriesCategories; }

    public void setLiveStreamGetterSetters(ArrayList<LiveStreamGetterSetter> list) { liveStreams = list; }

    public ArrayList<LiveStreamGetterSetter> getLiveStreamGetterSetters() { return liveStreams; }

    public void setMovieStreamsGetterSetters(ArrayList<MovieStreamsGetterSetter> list) { movieStreams = list; }

    public ArrayList<MovieStreamsGetterSetter> getMovieStreamsGetterSetters() { return movieStreams; }

    public void setSeriesStreamsGetterSetters(ArrayList<SeriesStreamsGetterSetter> list) { seriesStreams = list; }

    public ArrayList<SeriesStreamsGetterSetter> getSeriesStreamsGetterSetters() { return seriesStreams; }

    public void setLatestMovieStreamsGetterSetters(List<MovieStreamsGetterSetter> list) { latestMovies = list; }

    public void setLatestSeriesStreamsGetterSetters(List<SeriesStreamsGetterSetter> list) { latestSeries = list; }

    /**
     * Builds a fresh map each call, so earlier programmes are dropped. Within a channel the list
     * order is kept: channels A, B, A give A with the first and third entries and B with the
     * second.
     */
    public void setLiveEpgGetterSetters(ArrayList<LiveEpg> list) {
        liveEpgMap = new HashMap<>();
        for (LiveEpg epg : list) {
            ArrayList<LiveEpg> programmes = liveEpgMap.get(epg.getChannelId());
            // The first programme of a channel creates its list; a null channel id is allowed as a
            // HashMap key.
            if (programmes == null) liveEpgMap.put(epg.getChannelId(), programmes = new ArrayList<>());
            programmes.add(epg);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, ArrayList<LiveEpg>> getFullLiveEpgMap() { return liveEpgMap; }
}
