/*
 * Checks the series category, series and season screens and the EPG reload screen under
 * Robolectric, each test logging in to a fresh local panel HTTP server. The helpers build a
 * category screen, optionally holding rows already, and click its first row to read the intent it
 * starts. Failure cases stop the server, remove the active network, serve a non-JSON body or call
 * the error listener directly, then compare the toast with the string resource the screen should
 * pick.
 */
package com.britevio.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.android.volley.TimeoutError;
import com.britevio.player.GetterSetter.AllData;
import com.britevio.player.R;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import unnamed.SeriesErrorListener;
import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class PanelScreensTest {
    final Context context = RuntimeEnvironment.getApplication();
    HttpServer panel;

    @Before
    public void logIn() throws Exception {
        SplashRun.login(SplashRun.url(panel = PanelServer.start(0)), "alice", "alice123");
    }

    @After
    public void stop() {
        panel.stop(0);
    }

    /** The categories screen (or a category's series), holding the given items before its request. */
    static SeriesCategoryActivity categories(String categoryId, String[]... held) {
        ActivityController<SeriesCategoryActivity> controller = Robolectric.buildActivity(SeriesCategoryActivity.class,
                new Intent().putExtra("category_id", categoryId));
        controller.get().categoryList.addAll(Arrays.asList(held));
        return controller.setup().get();
    }

    /** The first row's name; a click on it, and the screen it opens. */
    static Intent openFirst(SeriesCategoryActivity activity, String name) {
        // Index 1 of a row is its name; the click on position 0 fires the list's item listener,
        // whose started intent is returned.
        assertEquals(name, ((String[]) activity.adapter.getItem(0))[1]);
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoriesListThePanelsSeriesCategoriesAndLeadToTheirSeries() throws Exception {
        // Expected: two categories, the first Drama with id 20, and category 20 holding one
        // series, Harbour Lights, id 2001.
        SeriesCategoryActivity activity = categories(null);
        SplashRun.await(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals(2, activity.adapter.getCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals("20", openFirst(activity, "Drama").getStringExtra("category_id"));

        SeriesCategoryActivity series = categories("20");
        SplashRun.await(() -> series.loadingView.getVisibility() == View.GONE);
        assertEquals(1, series.adapter.getCount());
        assertEquals("2001", openFirst(series, "Harbour Lights").getStringExtra("series_id"));
    }

    @Test
    public void withTheServerStoppedTheListKeepsWhatItHadAndTellsWhy() throws Exception {
        panel.stop(0);
        // The held Drama row must survive the failed request, so the empty view stays hidden and
        // the offline-server toast appears.
        SeriesCategoryActivity held = categories(null, new String[] {"20", "Drama"});
        SplashRun.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(1, held.adapter.getCount());
        assertEquals(View.GONE, held.emptyView.getVisibility());
        assertEquals(context.getString(R.string.error_network_server_offline), ShadowToast.getTextOfLatestToast());

        // Clearing toasts makes the next await wait for this case's own message; with no active
        // network and nothing held, the empty view shows instead.
        ShadowToast.reset();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SeriesCategoryActivity empty = categories(null);
        SplashRun.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.loadingView.getVisibility());
        assertEquals(context.getString(R.string.error_network_device_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNonJsonAnswerGivesTheParseMessageAndATimeoutTheTimeoutMessage() throws Exception {
        // The server answers with an HTML fragment, which the screen must report as a parse error.
        HttpServer html = SplashRun.serve("<html>");
        SplashRun.login(SplashRun.url(html), "alice", "alice123");
        SeriesCategoryActivity activity = categories(null);
        SplashRun.await(() -> ShadowToast.getLatestToast() != null);
        html.stop(0);
        assertEquals(context.getString(R.string.error_network_parse_error), ShadowToast.getTextOfLatestToast());

        // Calling the listener directly with a TimeoutError checks the timeout message without
        // waiting for a real timeout.
        new SeriesErrorListener(activity).onErrorResponse(new TimeoutError());
        assertEquals(context.getString(R.string.error_network_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seasonsListTheSeasonsOfASeriesAndAFailureShowsItsMessage() throws Exception {
        SeasonActivity activity = Robolectric.buildActivity(SeasonActivity.class, new Intent().putExtra("series_id", "2001")).setup().get();
        // Series 2001 must give one season; series 9 must fail with the not-responding message.
        SplashRun.await(() -> !activity.seasons.isEmpty());
        assertEquals("[Season 1]", activity.seasons.toString());

        Robolectric.buildActivity(SeasonActivity.class, new Intent().putExtra("series_id", "9")).setup();
        SplashRun.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.error_network_not_responding), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void epgReloadFillsTheSessionFromThePanelAndAFailureCancelsTheJob() throws Exception {
        // A fresh AllData keeps EPG entries from earlier tests out of the counts.
        SessionStore.allData = new AllData();
        EpgSourcesActivity activity = Robolectric.setupActivity(EpgSourcesActivity.class);
        activity.findViewById(R.id.btn_reload).performClick();
        // The status text stays empty until the reload ends; its count, 3, is the two programmes
        // on one channel plus one on the other.
        SplashRun.await(() -> activity.statusText.length() > 0);
        // The stand-in's programmes not yet ended: two on one channel, one on the other.
        assertEquals(2, SessionStore.allData.getFullLiveEpgMap().get("world.news").size());
        assertEquals(1, SessionStore.allData.getFullLiveEpgMap().get("sports.one").size());
        assertEquals(context.getString(R.string.epg_reloaded, 3), activity.statusText.getText().toString());

        panel.stop(0);
        activity.findViewById(R.id.btn_reload).performClick();
        // With the server stopped the reload job is cancelled, and the toast only has to start
        // with the error string formatted with an empty argument, so whatever the screen adds
        // after it does not matter.
        SplashRun.await(() -> activity.reloadJob.cancelled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.player_epg_reload_error, "")));
    }
}
