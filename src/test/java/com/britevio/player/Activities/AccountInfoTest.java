/*
 * Drives the account screen under Robolectric against a local panel HTTP server started for each
 * test. Setup saves a login through SplashRun before building the activity, so the screen opens on
 * that account; tests then click refresh or logout and, where the network is involved, poll with
 * SplashRun.await until the screen settles.
 */
package com.britevio.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.britevio.player.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import unnamed.LoginPrefs;

/** The account screen, its refresh and logout, against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {
    private HttpServer server;
    private AccountInfoActivity account;

    @Before
    public void loggedIn() throws Exception {
        server = PanelServer.start(0);
        SplashRun.login(SplashRun.url(server), "alice", "alice123");
        account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
    }

    @After
    public void stopPanel() {
        server.stop(0);
    }

    private String text(int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshShowsTheAccountThePanelHolds() throws Exception {
        // The username shows before any refresh; the click hides the content at once, and the
        // created date and connection limit are checked only after the content is visible again.
        assertEquals("Username: alice", text(R.id.tv_username));
        account.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.GONE, account.contentView.getVisibility());
        SplashRun.await(() -> account.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Created: January  01, 2024", text(R.id.tv_created));
        assertEquals("Max connections: 1", text(R.id.tv_max_connections));
        assertEquals(View.GONE, account.loadingView.getVisibility());
    }

    @Test
    public void refreshWithTheServerStoppedToastsOnceAndShowsTheContentAgain() throws Exception {
        // With the server down, two clicks must produce a single failure toast, so a click while a
        // refresh is still running may not start a second one; afterwards the content is shown
        // again and loading hidden.
        server.stop(0);
        account.findViewById(R.id.btn_refresh).performClick();
        account.findViewById(R.id.btn_refresh).performClick();
        SplashRun.await(() -> !account.refreshing);
        assertEquals(account.getString(R.string.account_failed_refresh), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, account.contentView.getVisibility());
        assertEquals(View.GONE, account.loadingView.getVisibility());
    }

    @Test
    public void logoutNoKeepsTheLoginYesClearsItAndOpensLogin() {
        // Answering no must close the dialog and keep the saved username; answering yes must clear
        // it and start the login screen.
        account.findViewById(R.id.btn_logout).performClick();
        Dialog dialog = account.logoutDialog;
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("alice", LoginPrefs.getInstance(account).prefs.getString("username", ""));

        account.findViewById(R.id.btn_logout).performClick();
        account.logoutDialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("", LoginPrefs.getInstance(account).prefs.getString("username", ""));
        assertEquals(LoginActivity.class.getName(), SplashRun.started().getComponent().getClassName());
    }
}
