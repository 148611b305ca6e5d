package com.britevio.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.britevio.player.R;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import unnamed.ConfigPrefs;

/** The start-up through the remote config, the update and VPN checks, to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartupTest {
    /**
     * Set only by tests that start a server; it stays null otherwise, which stopServer checks.
     */
    private HttpServer server;

    @Before
    public void noConfigUrl() {
        // Without this, a URL set by an earlier test would still reach this one, and the
        // unreachable-config tests would find a server.
        System.clearProperty("remoteconfig.url");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void withoutSavedLoginStoresTheConfigAndOpensLogin() throws Exception {
        server = SplashRun.panel();
        // No login is saved, so after the config loads the splash is expected to go to login.
        SplashRun.start(new Intent());
        assertEquals(LoginActivity.class.getName(), SplashRun.next());
        // The values are read back from ConfigPrefs, which shows the splash stored the fetched
        // config before moving on.
        SharedPreferences config = ConfigPrefs.provider.get(SplashRun.app()).prefs;
        assertEquals("0000", config.getString("adult_pin", null));
        assertTrue(config.getStringSet("words_lock", null).contains("Adult"));
    }

    @Test
    public void newerAppVersionShowsTheUpdateDialogAndStartsNothing() throws Exception {
        // The app data sits in the config as a JSON string, so its quotes appear escaped in the
        // file and each search text must include those backslashes. Raising app_version from 1.6.5
        // to 1.7 and setting a download link should trigger the update path.
        server = SplashRun.config("\\\"app_version\\\": \\\"1.6.5\\\"", "\\\"app_version\\\": \\\"1.7\\\"",
                "\\\"app_links\\\": \\\"\\\"", "\\\"app_links\\\": \\\"https://example.com/app.apk\\\"");
        SplashActivity splash = SplashRun.start(new Intent());
        // Any dialog ends the wait; the screen text then shows that it is the update dialog with
        // the new version and link.
        SplashRun.await(() -> ShadowDialog.getLatestDialog() != null);
        String screen = SplashRun.screen(splash);
        assertTrue(screen, screen.contains("1.7") && screen.contains("https://example.com/app.apk"));
        assertTrue(splash.updateRequired);
        assertNull(SplashRun.started());
    }

    @Test
    public void blockedPackageShowsTheVpnAlertWhoseButtonClosesTheApp() throws Exception {
        PackageInfo blocked = new PackageInfo();
        blocked.packageName = "com.example.vpn";
        // The shadow package manager now reports com.example.vpn as installed, which the
        // blocked-package check looks for.
        shadowOf(SplashRun.app().getPackageManager()).installPackage(blocked);
        // Enables the check and lists that package as blocked.
        server = SplashRun.config("\\\"enabled\\\": false", "\\\"enabled\\\": true",
                "\\\"blocked_packages\\\": []", "\\\"blocked_packages\\\": [\\\"com.example.vpn\\\"]");
        SplashActivity splash = SplashRun.start(new Intent());
        SplashRun.await(() -> splash.vpnAlertDialog != null && splash.vpnAlertDialog.isShowing());
        assertNull(SplashRun.started());
        splash.vpnAlertDialog.findViewById(R.id.btnCloseApp).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introVideoPlaysWhereTheLogoStoodThenTheStartUpGoesOn() throws Exception {
        // The test never plays this URI; it fires the VideoView shadow's listeners itself.
        server = SplashRun.config("\\\"intro_video\\\": \\\"\\\"", "\\\"intro_video\\\": \\\"http://127.0.0.1:1/intro.mp4\\\"");
        SplashActivity splash = SplashRun.start(new Intent());
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.video_splash));
        // The error listener being set shows the splash has handed the video to the VideoView.
        SplashRun.await(() -> video.getOnErrorListener() != null);
        assertEquals("http://127.0.0.1:1/intro.mp4", video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(splash.centerLogoImage.isShown());
        // A playback error lets start-up continue, and with no saved login it ends on the login
        // screen.
        video.getOnErrorListener().onError(null, 1, 0);
        assertEquals(LoginActivity.class.getName(), SplashRun.next());
    }

    @Test
    public void configErrorsShowTheirMessageWithRetry() throws Exception {
        // A status of error with a message should make the splash show that message instead of
        // continuing.
        server = SplashRun.config("\\\"status\\\": \\\"success\\\"", "\\\"status\\\": \\\"error\\\", \\\"message\\\": \\\"Panel closed\\\"");
        SplashActivity splash = SplashRun.start(new Intent());
        SplashRun.await(() -> splash.retryButton.getVisibility() == View.VISIBLE);
        assertEquals("Panel closed", splash.errorText.getText().toString());
        server.stop(0);
        // Putting an x before the opening brace breaks the JSON inside app_data, which should give
        // the generic load-failure text rather than a panel message.
        server = SplashRun.config("\"app_data\": \"{", "\"app_data\": \"x{");
        SplashActivity broken = SplashRun.start(new Intent());
        SplashRun.await(() -> broken.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(broken.getString(R.string.error_failed_load_config), broken.errorText.getText().toString());
        assertNull(SplashRun.started());
    }

    @Test
    public void unreachableConfigRetriesThreeTimesThenShowsTheErrorAndRetryContinues() throws Exception {
        // No server runs and the property is cleared, so every config fetch fails.
        SplashActivity splash = SplashRun.start(new Intent());
        // Each attempt shows "retrying n of 3" with the retry button hidden. Advancing the looper
        // clock by 2, 4 and 8 seconds makes the next delayed attempt due.
        for (int retry = 1; retry <= 3; retry++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(splash.getString(R.string.splash_retrying_format, retry, 3), splash.statusText.getText().toString());
            assertFalse(splash.retryButton.isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L << retry));
        }
        // After the third failed retry, the error text and retry button are shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.errorText.isShown() && splash.retryButton.isShown());
        // The panel is started before the click so that the retry finds a config and reaches
        // login.
        server = SplashRun.panel();
        splash.retryButton.performClick();
        assertEquals(LoginActivity.class.getName(), SplashRun.next());
    }

    @Test
    public void unreachableConfigAfterRetriesContinuesFromTheStoredOne() throws Exception {
        // The saved login points at port 1 on loopback, where this test starts no server. Together
        // with the at_once_data_loaded flag, the splash is expected to go to the dashboard even
        // though no config can be fetched.
        SplashRun.login("http://127.0.0.1:1", "alice", "alice123");
        SplashRun.app().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().putBoolean("at_once_data_loaded", true).apply();
        SplashRun.start(new Intent());
        assertEquals(NewDashboardActivity.class.getName(), SplashRun.next());
    }
}
