package com.britevio.player.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** README "Start": the app's start on Robolectric against the panel stand-in; prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        HttpServer server = SplashRun.panel();
        SplashActivity splash = SplashRun.start(new Intent());
        // Stops at the first of these: a started activity, a visible retry button, or a showing
        // dialog. If none appears, waitFor gives up after its time limit, its false result is
        // ignored, and the splash screen is printed as it stands.
        SplashRun.waitFor(() -> SplashRun.started() != null || splash.retryButton.getVisibility() == View.VISIBLE
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Intent next = SplashRun.started();
        // When the splash started an activity, that activity is built from the same Intent so its
        // screen is printed instead.
        Activity shown = next == null ? splash : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + SplashRun.screen(shown));
        server.stop(0);
    }
}
