/*
 * Runs the splash's content loading under Robolectric against a panel HTTP server, then checks
 * what reached SessionStore.allData, the LPTV_PREF preferences and the file cache. Most tests save
 * a login, start the splash, wait for the content selection dialog, click rows and Load, and
 * expect the dashboard next. Others cover restarts from cache, load-each from login on normal and
 * low-RAM devices, the daily reload, the sequential loaders called directly and offline starts.
 * SessionStore.allData is static, so setup replaces it before each test.
 */
package com.britevio.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.britevio.player.GetterSetter.AllData;
import com.britevio.player.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigPrefs;
import unnamed.SessionStore;

/** Loading the account's content from the panel stand-in, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashContentLoadTest {
    private HttpServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void panelAndNewSession() throws Exception {
        server = SplashRun.panel();
        SessionStore.allData = new AllData();
        app = SplashRun.app();
        // The counts and flags the splash writes are read from this preferences file.
        prefs = app.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the splash with a saved login and waits for the content selection. */
    private SplashActivity selection(String username, String password) throws Exception {
        SplashRun.login(SplashRun.url(server), username, password);
        // Clearing earlier starts lets SplashRun.next report the activity this run opens.
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = SplashRun.start(new Intent());
        // The splash is ready for a load once its selection dialog is showing.
        SplashRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    /** Clicks the given rows of the content selection, then Load, and waits for the dashboard. */
    private void load(int... rows) throws Exception {
        Dialog selection = ShadowDialog.getLatestDialog();
        for (int row : rows) selection.findViewById(row).performClick();
        selection.findViewById(R.id.btnLoad).performClick();
        assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
    }

    @Test
    public void atOnceLoadsAllFourThenALaterStartRestoresThemFromTheCache() throws Exception {
        selection("alice", "alice123");
        // Clicking the EPG row here leads to all four lists loading, with counts stored as strings
        // except epgCount, and the EPG written to data_cache/liveEpg.ser.
        load(R.id.item_epg);
        assertContent(SessionStore.allData);
        assertEquals("3", prefs.getString("channelsCount", null));
        assertEquals("3", prefs.getString("moviesCount", null));
        assertEquals("2", prefs.getString("seriesCount", null));
        assertEquals(2, prefs.getInt("epgCount", 0));
        assertTrue(prefs.getBoolean("at_once_data_loaded", false));
        assertTrue(new File(app.getFilesDir(), "data_cache/liveEpg.ser").exists());

        // a panel that can't be reached: a request would leave the lists empty
        SplashRun.login("http://127.0.0.1:1", "alice", "alice123");
        // A fresh session and an unreachable server: the second start must open the dashboard
        // without the dialog and fill the same sizes from the stored data.
        SessionStore.allData = new AllData();
        shadowOf(app).clearNextStartedActivities();
        SplashRun.start(new Intent());
        assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
        assertEquals(3, SessionStore.allData.getLiveStreamGetterSetters().size());
        assertEquals(3, SessionStore.allData.getMovieStreamsGetterSetters().size());
        assertEquals(2, SessionStore.allData.getSeriesStreamsGetterSetters().size());
        assertEquals(2, SessionStore.allData.getFullLiveEpgMap().size());
    }

    @Test
    public void aPasswordWithAnAmpersandLoadsTheContent() throws Exception {
        selection("dave", "rock&roll");
        load(R.id.item_epg);
        assertContent(SessionStore.allData);
    }

    @Test
    public void aMovieWithoutARequiredFieldIsSkippedAndTheOthersKept() throws Exception {
        // Two copies of one movie, the second without stream_type; parsing must drop only that one
        // and store a count of 1.
        String movie = "{\"num\":1,\"name\":\"A\",\"stream_type\":\"movie\",\"stream_id\":1,\"stream_icon\":\"\",\"added\":\"1\","
                + "\"category_id\":\"10\",\"rating_5based\":1,\"container_extension\":\"mp4\"}";
        // The panel is kept here so it can be stopped, since the @After method stops only the
        // server field, which now holds the server for this body.
        HttpServer panel = server;
        server = SplashRun.serve("[" + movie + "," + movie.replace("\"stream_type\":\"movie\",", "") + "]");
        selection("alice", "alice123");
        load();
        panel.stop(0);
        assertEquals(1, SessionStore.allData.getMovieStreamsGetterSetters().size());
        assertEquals("1", prefs.getString("moviesCount", null));
    }

    @Test
    public void dashboardButtonsOpenTheSeriesCategoriesTheAccountAndTheSettings() throws Exception {
        selection("alice", "alice123");
        load();
        // The dashboard is built from the intent the splash started; each button must then start
        // its screen, checked in order.
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class, SplashRun.started()).setup().get();
        int[] buttons = {R.id.btn_series, R.id.btn_account, R.id.btn_settings};
        Class<?>[] screens = {SeriesCategoryActivity.class, AccountInfoActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void assertContent(AllData data) {
        assertEquals(3, data.getLiveCategoryGetterSetters(app).size());
        assertEquals(3, data.getLiveStreamGetterSetters().size());
        assertEquals(3, data.getMovieStreamsGetterSetters().size());
        assertEquals(2, data.getSeriesStreamsGetterSetters().size());
        // the programmes not yet ended: two on world.news, one on sports.one
        assertEquals(2, data.getFullLiveEpgMap().get("world.news").size());
        assertEquals(1, data.getFullLiveEpgMap().get("sports.one").size());
        // Both flags, keyed 3 and 12, must be set after a full load; the adult-category test
        // checks them too.
        assertTrue(prefs.getBoolean("3", false) && prefs.getBoolean("12", false));
    }

    @Test
    public void failedRequestsStillFinishTheChain() throws Exception {
        // a banned account: the panel answers the actions without lists and the EPG with an error
        selection("bob", "bob123");
        load(R.id.item_epg);
        // Even with the list requests answered without lists, the at-once flag is set and the live
        // list stays empty.
        assertTrue(prefs.getBoolean("at_once_data_loaded", false));
        assertTrue(SessionStore.allData.getLiveStreamGetterSetters().isEmpty());
    }

    @Test
    public void nothingSelectedOpensTheDashboardAtOnceAndEpgAloneLoadsOnlyTheEpg() throws Exception {
        selection("alice", "alice123");
        // Per the test's name these clicks leave nothing selected: the dashboard opens, the flag
        // is set and no EPG is loaded.
        load(R.id.item_live, R.id.item_movies, R.id.item_series);
        assertTrue(prefs.getBoolean("at_once_data_loaded", false));
        assertTrue(SessionStore.allData.getFullLiveEpgMap().isEmpty());
        // Clearing the flag makes the next start show the selection again; clicking only the EPG
        // row must then load the EPG's two channels and no live streams.
        prefs.edit().putBoolean("at_once_data_loaded", false).apply();
        selection("alice", "alice123");
        load(R.id.item_epg);
        assertEquals(2, SessionStore.allData.getFullLiveEpgMap().size());
        assertTrue(SessionStore.allData.getLiveStreamGetterSetters().isEmpty());
    }

    @Test
    public void adultCategoriesAreHiddenPerHideCatsAndLocked() throws Exception {
        // With checkApiConfig off and hideCats on, live categories drop from three to two and two
        // movie categories remain, while flags 3 and 12 are still set.
        prefs.edit().putBoolean("checkApiConfig", false).putBoolean("hideCats", true).apply();
        selection("alice", "alice123");
        load();
        assertEquals(2, SessionStore.allData.getLiveCategoryGetterSetters(app).size());
        assertEquals(2, SessionStore.allData.getMovieCategoryGetterSetters(app).size());
        assertTrue(prefs.getBoolean("3", false) && prefs.getBoolean("12", false));
    }

    @Test
    public void loadEachFromLoginStoresTheCountsAndLatestListsInPhasesOrInBatchesOfTwo() throws Exception {
        SplashRun.login(SplashRun.url(server), "alice", "alice123");
        ConfigPrefs.provider.get(app).prefs.edit().putBoolean("mob_load_each", true).apply();
        // The loop runs once as a normal device and once as a low-RAM one; each pass clears
        // LPTV_PREF and starts from login, so no selection dialog is awaited.
        for (boolean lowRam : new boolean[]{false, true}) {
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(lowRam);
            prefs.edit().clear().apply();
            shadowOf(app).clearNextStartedActivities();
            SplashRun.start(new Intent().putExtra("isFromLogin", true));
            assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
            assertTrue(SplashRun.started().getBooleanExtra("isFromLogin", false));
            // The latest counts equal the whole lists, three movies and two series, channelsCount
            // stays 0 in this mode, and all three live categories still load.
            assertEquals("3", prefs.getString("latestMoviesCount", null));
            assertEquals("2", prefs.getString("latestSeriesCount", null));
            assertEquals("0", prefs.getString("channelsCount", null));
            assertEquals(3, SessionStore.allData.getLiveCategoryGetterSetters(app).size());
        }
    }

    @Test
    public void laterStartReloadsOnceTheSavedDayHasPassed() throws Exception {
        // A timestamp one second in the past counts as expired: the selection dialog must appear
        // despite the flag, and savedTimestamp must move into the future.
        long past = System.currentTimeMillis() - 1000;
        prefs.edit().putBoolean("at_once_data_loaded", true).putLong("savedTimestamp", past).apply();
        selection("alice", "alice123");
        assertTrue(prefs.getLong("savedTimestamp", 0) > System.currentTimeMillis());
    }

    @Test
    public void sequentialLoadersChainThroughEveryList() throws Exception {
        SplashActivity splash = selection("alice", "alice123");
        // The dialog is dismissed so the chain runs only from the direct loadLiveCategories call,
        // which must pass through every list to the dashboard.
        ShadowDialog.getLatestDialog().dismiss();
        splash.loadLiveCategories();
        assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
        assertContent(SessionStore.allData);
        assertTrue(prefs.getBoolean("at_once_data_loaded", false));
        // load-each: the categories, then the latest lists
        ConfigPrefs.provider.get(app).prefs.edit().putBoolean("mob_load_each", true).apply();
        shadowOf(app).clearNextStartedActivities();
        // The same entry point with mob_load_each on must end at the dashboard with the latest
        // counts stored.
        splash.loadLiveCategories();
        assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
        assertEquals("3", prefs.getString("latestMoviesCount", null));
        assertEquals("2", prefs.getString("latestSeriesCount", null));
    }

    @Test
    public void offlineFromLoginGoesOnFromTheStoredContent() throws Exception {
        SplashRun.login(SplashRun.url(server), "alice", "alice123");
        // A saved flag plus no active network: starting from login must still open the dashboard,
        // showing the device-offline toast.
        prefs.edit().putBoolean("at_once_data_loaded", true).apply();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashRun.start(new Intent().putExtra("isFromLogin", true));
        assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
        assertEquals(app.getString(R.string.error_network_device_offline), ShadowToast.getTextOfLatestToast());
    }
}
