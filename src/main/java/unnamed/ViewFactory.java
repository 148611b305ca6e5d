/*
 * Pairs an abstract contract for building a view and attaching children with static helpers for
 * stream bookkeeping. Each save helper turns its categories and streams into plain category ids
 * and hands both to saveCounts under a type-and-user prefix; nothing is applied here, so the
 * caller must apply the editor. The two latest helpers copy their input, sort it newest first on a
 * seconds string that time parses, and keep at most LATEST_COUNT items.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.britevio.player.GetterSetter.LiveCategoryGetterSetter;
import com.britevio.player.GetterSetter.LiveStreamGetterSetter;
import com.britevio.player.GetterSetter.MovieCategoryGetterSetter;
import com.britevio.player.GetterSetter.MovieStreamsGetterSetter;
import com.britevio.player.GetterSetter.SeriesCategoryGetterSetter;
import com.britevio.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Makes a view and adds children to it. The static helpers, apart from it, store each category's
 * stream count for a user ("live_<user>_<categoryId>", "movie_…", "series_…"; the caller applies the
 * editor) and pick the latest streams.
 */
public abstract class ViewFactory {
    /**
     * Upper bound on both latest lists; shorter inputs come back whole.
     */
    private static final int LATEST_COUNT = 20;

    public abstract View createView(ViewGroup parent);

    public abstract void addChildView(View parent, View child);

    /**
     * Counts streams per category id in one pass, then writes one int per listed category under
     * key plus id. Example: key "live_u_", categories [3, 5] and stream ids [3, 3, 7] put live_u_3
     * = 2 and live_u_5 = 0; id 7 is counted but never written, and a repeated category id writes
     * the same key twice with the same value.
     */
    private static void saveCounts(SharedPreferences.Editor editor, String key, List<Integer> categoryIds, List<Integer> streamCategoryIds) {
        HashMap<Integer, Integer> counts = new HashMap<>();
        for (int id : streamCategoryIds) counts.merge(id, 1, Integer::sum);
        for (int id : categoryIds) editor.putInt(key + id, counts.getOrDefault(id, 0));
    }

    public static void saveLiveStreams(SharedPreferences.Editor editor, String userName,
            List<LiveCategoryGetterSetter> categories, Collection<LiveStreamGetterSetter> streams) {
        // Keys become "live_" + user + "_" + categoryId; the movie and series helpers below differ
        // only in the prefix.
        saveCounts(editor, "live_" + userName + "_", categories.stream().map(LiveCategoryGetterSetter::getCategory_id).collect(Collectors.toList()),
                streams.stream().map(LiveStreamGetterSetter::getCategory_id).collect(Collectors.toList()));
    }

    public static void saveMovieStreams(SharedPreferences.Editor editor, String userName,
            List<MovieCategoryGetterSetter> categories, Collection<MovieStreamsGetterSetter> streams) {
        saveCounts(editor, "movie_" + userName + "_", categories.stream().map(MovieCategoryGetterSetter::getCategory_id).collect(Collectors.toList()),
                streams.stream().map(MovieStreamsGetterSetter::getCategory_id).collect(Collectors.toList()));
    }

    public static void saveSeriesStreams(SharedPreferences.Editor editor, String userName,
            List<SeriesCategoryGetterSetter> categories, Collection<SeriesStreamsGetterSetter> streams) {
        saveCounts(editor, "series_" + userName + "_", categories.stream().map(SeriesCategoryGetterSetter::getCategory_id).collect(Collectors.toList()),
                streams.stream().map(SeriesStreamsGetterSetter::getCategory_id).collect(Collectors.toList()));
    }

    /**
     * Unparseable or null text gives 0, since Long.parseLong throws NumberFormatException for
     * both, so such items sort after every positive timestamp.
     */
    private static long time(String seconds) {
        try {
            return Long.parseLong(seconds);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The LATEST_COUNT most recently added movies, newest first. */
    public static List<MovieStreamsGetterSetter> getLatestMovies(ArrayList<MovieStreamsGetterSetter> movies) {
        ArrayList<MovieStreamsGetterSetter> sorted = new ArrayList<>(movies);
        // Reversing the ascending comparator puts the largest timestamp first; List.sort is
        // stable, so equal timestamps keep the input's order.
        sorted.sort(Comparator.comparingLong((MovieStreamsGetterSetter m) -> time(m.getAdded())).reversed());
        // Example: 25 items keep the first 20 after sorting and 3 keep all 3; the new list
        // detaches the result from the subList view of sorted.
        return new ArrayList<>(sorted.subList(0, Math.min(LATEST_COUNT, sorted.size())));
    }

    /** The LATEST_COUNT most recently changed series, newest first. */
    public static List<SeriesStreamsGetterSetter> getLatestSeries(ArrayList<SeriesStreamsGetterSetter> series) {
        ArrayList<SeriesStreamsGetterSetter> sorted = new ArrayList<>(series);
        sorted.sort(Comparator.comparingLong((SeriesStreamsGetterSetter s) -> time(s.getLast_modified())).reversed());
        return new ArrayList<>(sorted.subList(0, Math.min(LATEST_COUNT, sorted.size())));
    }
}
