/*
 * Exercises the login form under Robolectric against a local panel HTTP server started before and
 * stopped after each test. The login helper fills every field, clicks the button and returns
 * without waiting; success is read from the activity SplashRun reports as started, and refusals by
 * waiting for the progress view to hide and comparing the latest toast.
 */
package com.britevio.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
import unnamed.AppSettings;
import unnamed.LoginPrefs;
import unnamed.RecentUserDao;

/** The login screen against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private HttpServer server;

    @Before
    public void startPanel() throws Exception {
        server = PanelServer.start(0);
    }

    @After
    public void stopPanel() {
        server.stop(0);
    }

    private LoginActivity login(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.profileName.setText("Home");
        login.serverUrl.setText(SplashRun.url(server));
        login.username.setText(username);
        login.password.setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void rightPasswordSavesTheLoginAndDefaultsAndStartsTheSplash() throws Exception {
        // A good login must start the splash marked as coming from login, finish this screen, save
        // the username, write the default live player setting and record the profile as a recent
        // user.
        LoginActivity login = login("alice", "alice123");
        assertEquals(SplashActivity.class.getName(), SplashRun.next());
        assertTrue(SplashRun.started().getBooleanExtra("isFromLogin", false));
        assertTrue(login.isFinishing());
        assertEquals("alice", LoginPrefs.getInstance(login).prefs.getString("username", ""));
        assertEquals("Build-In Player", AppSettings.getInstance(login).preferences.getString("liveValue", ""));
        assertEquals("Home", new RecentUserDao(login).getAll().get(0).getProfile_name());
    }

    @Test
    public void aPasswordWithAnAmpersandReachesThePanelWhole() throws Exception {
        // Succeeds only if the password, ampersand included, reaches the panel in one piece rather
        // than split off as a separate parameter.
        login("dave", "rock&roll");
        assertEquals(SplashActivity.class.getName(), SplashRun.next());
    }

    @Test
    public void refusedLoginsShowTheirMessageAndHideTheProgress() throws Exception {
        // Each row holds username, password and the name of the string resource its toast must
        // show; getIdentifier turns that name into the resource id at run time.
        String[][] cases = {{"alice", "wrong", "error_auth_wrong_credential"}, {"bob", "bob123", "error_auth_code_banned"},
                {"carol", "carol123", "error_auth_code_disabled"}, {"erin", "erin123", "error_auth_login_failed"}};
        for (String[] c : cases) {
            LoginActivity login = login(c[0], c[1]);
            assertEquals(View.VISIBLE, login.progressView.getVisibility());
            SplashRun.await(() -> login.progressView.getVisibility() == View.GONE);
            int message = login.getResources().getIdentifier(c[2], "string", login.getPackageName());
            assertEquals(login.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // After all four refusals no activity was started and no username saved.
        assertNull(SplashRun.started());
        assertEquals("", LoginPrefs.getInstance(SplashRun.app()).prefs.getString("username", ""));
    }
}
