/*
 * Tests the saved-users list under Robolectric against a local panel HTTP server. The list helper
 * stores users through RecentUserDao before building the activity, so the adapter starts with
 * them; row idles the main looper so the RecyclerView has bound its holders before one is looked
 * up, and press does the same after a dialog button because its listener runs through the dialog's
 * handler. Tests tap rows to log in, or use the edit and delete buttons, and check both the DAO
 * and the adapter.
 */
package com.britevio.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.britevio.player.GetterSetter.RecentUser;
import com.britevio.player.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import unnamed.LoginPrefs;
import unnamed.RecentUserDao;

/** The saved users list against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SavedUsersTest {
    private HttpServer server;

    @Before
    public void startPanel() throws Exception {
        server = PanelServer.start(0);
    }

    @After
    public void stopPanel() {
        server.stop(0);
    }

    /** The list with the given users saved (name, username, password), oldest first. */
    private AllUsersListActivity list(String... users) {
        String url = SplashRun.url(server);
        for (int i = 0; i < users.length; i += 3) {
            new RecentUserDao(SplashRun.app()).insert(new RecentUser(users[i], "", url, users[i + 1], users[i + 2]));
        }
        return Robolectric.buildActivity(AllUsersListActivity.class).setup().get();
    }

    private static View row(AllUsersListActivity list, int position, int id) {
        // Without idling, the holder may not be laid out yet and findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) list.findViewById(R.id.rv_users)).findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 selects the whole row, which a tap uses to log in.
        return id == 0 ? row : row.findViewById(id);
    }

    /** A button of the delete dialog; its listener runs from the dialog's handler. */
    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingASavedUserLogsInAsIt() throws Exception {
        // Tapping the row shows the loading view at once, then starts the splash with the username
        // saved.
        AllUsersListActivity list = list("Home", "alice", "alice123");
        row(list, 0, 0).performClick();
        assertEquals(View.VISIBLE, list.loadingView.getVisibility());
        assertEquals(SplashActivity.class.getName(), SplashRun.next());
        assertEquals("alice", LoginPrefs.getInstance(list).prefs.getString("username", ""));
    }

    @Test
    public void editRenamesAndDeleteRemovesASavedUser() {
        AllUsersListActivity list = list("Home", "alice", "alice123", "Office", "bob", "bob123");
        // Renaming the second row must change both the stored user and the adapter's copy; the
        // cancelled delete keeps two users, and the confirmed one removes the first and leaves the
        // renamed user at index 0.
        row(list, 1, R.id.btn_edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_profileName)).setText("Living room");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Living room", list.recentUsers.getAll().get(1).getProfile_name());
        assertEquals("Living room", list.adapter.users.get(1).getProfile_name());

        row(list, 0, R.id.btn_delete).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.recentUsers.getAll().size());
        row(list, 0, R.id.btn_delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.recentUsers.getAll().size());
        assertEquals("Living room", list.adapter.users.get(0).getProfile_name());
        assertEquals(1, list.adapter.getItemCount());
    }

    @Test
    public void failedLoginsFromTheListShowTheirMessageAndHideTheSpinner() throws Exception {
        AllUsersListActivity list = list("New", "erin", "erin123", "Office", "bob", "bob123");
        // Each refusal shows its own message, the second row the login-failed text and the first
        // the banned text; then a stopped server and a missing network give their offline
        // messages.
        row(list, 1, 0).performClick();
        SplashRun.await(() -> list.loadingView.getVisibility() == View.GONE);
        assertEquals(list.getString(R.string.error_auth_login_failed), ShadowToast.getTextOfLatestToast());
        row(list, 0, 0).performClick();
        SplashRun.await(() -> list.loadingView.getVisibility() == View.GONE);
        assertEquals(list.getString(R.string.error_auth_code_banned), ShadowToast.getTextOfLatestToast());

        server.stop(0);
        row(list, 0, 0).performClick();
        SplashRun.await(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(list.getString(R.string.error_network_server_offline), ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(list, 0, 0).performClick();
        SplashRun.await(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(list.getString(R.string.error_network_device_offline), ShadowToast.getTextOfLatestToast());
    }
}
