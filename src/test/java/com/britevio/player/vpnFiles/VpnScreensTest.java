/*
 * Drives the VPN screens under Robolectric. The tests import .ovpn and WireGuard files through the
 * Add dialog and the system document picker, refuse a WireGuard file without an Interface section,
 * and switch away from a connected WireGuard profile. importFile fakes the picker: the file
 * content comes from the shadow content resolver, and the file name comes from the Docs provider.
 * Before each test the shared database accessor is reset and Docs is registered under the docs
 * authority.
 */
package com.britevio.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.VpnDatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class VpnScreensTest {
    /** A document provider: each content://docs/NAME has the display name NAME. */
    public static class Docs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Each test starts with no database held by the shared accessor and with a fresh Docs
     * provider.
     */
    @Before
    public void freshDatabase() {
        VpnDatabaseProvider.databaseAccessor.database = null;
        Robolectric.setupContentProvider(Docs.class, "docs");
    }

    /** Add, Import, and the picker answers with the file NAME holding content. */
    static Dialog importFile(AppCompatActivity activity, String name, String content) {
        activity.findViewById(R.id.btn_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_import).performClick();
        // The Import button starts the picker for a result, and the shadow records that request so
        // a result can be sent back to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri uri = Uri.parse("content://docs/" + name);
        // The stream is registered before the result is delivered, so the activity can read the
        // content when it handles the result.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content.getBytes()));
        // Answers the recorded picker request with RESULT_OK and the document URI as its data, as
        // the picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return dialog;
    }

    @Test
    public void importingAnOvpnFileAddsOneServerOnlyOnce() {
        VpnActivity activity = Robolectric.setupActivity(VpnActivity.class);
        Dialog dialog = importFile(activity, "nl.ovpn", "client");
        // A successful import closes the dialog.
        assertFalse(dialog.isShowing());
        // A second import under the same file name must not add another server.
        importFile(activity, "nl.ovpn", "client");
        assertEquals(1, activity.serverRepository.getAll().size());
        assertEquals("[nl.ovpn]", activity.names.toString());
        // The stored server keeps the picked document's URI.
        assertEquals("content://docs/nl.ovpn", activity.serverFiles.get(0).fileUri);
    }

    @Test
    public void importingAWireGuardConfigStoresItUnderItsNameWithItsCountry() {
        VpnTypeSelectionActivity selection = Robolectric.setupActivity(VpnTypeSelectionActivity.class);
        selection.findViewById(R.id.btn_wireguard).performClick();
        // The WireGuard choice on the type screen opens WireGuardActivity.
        assertEquals(WireGuardActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());

        WireGuardActivity activity = Robolectric.setupActivity(WireGuardActivity.class);
        Dialog dialog = importFile(activity, "home.conf", "[Interface]\nPrivateKey = k\n[Peer]\nEndpoint = de.vpn.example.net:51820\n");
        assertFalse(dialog.isShowing());
        WgProfile profile = activity.profiles.get(0);
        // The profile takes the file name without .conf, and the country DE matches the de prefix
        // of the endpoint host.
        assertEquals("home", profile.profileName);
        assertEquals("DE", profile.countryCode);
        // Importing under the same name again, even with different content, keeps a single
        // profile.
        importFile(activity, "home.conf", "[Interface]\nPrivateKey = k\n");
        assertEquals(1, activity.profiles.size());
    }

    @Test
    public void aFileWithoutAnInterfaceSectionIsRefused() {
        WireGuardActivity activity = Robolectric.setupActivity(WireGuardActivity.class);
        Dialog dialog = importFile(activity, "notes.conf", "[Peer]\nEndpoint = de.vpn.example.net:51820\n");
        // The refused file raises a toast, leaves the dialog open and stores no profile.
        assertEquals(activity.getString(R.string.wg_invalid_config), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(activity.profileRepository.getAll().isEmpty());
    }

    @Test
    public void confirmingAWireGuardSwitchTearsItDownAndConnects() {
        // The vpn_type extra puts the connection screen in WireGuard mode.
        VpnConnectionActivity activity = Robolectric.buildActivity(VpnConnectionActivity.class,
                new Intent().putExtra("vpn_type", "WireGuard")).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("WireGuardPreference", Context.MODE_PRIVATE);
        // commit writes synchronously, so the connected profile name is in place before the switch
        // is clicked.
        prefs.edit().putString("wg_connected_profile_name", "home").commit();
        WireGuardDao profiles = VpnDatabaseProvider.databaseAccessor.get(activity).database.wireGuardDao();
        profiles.insert(new WgProfile(0, "home", "[Interface]", "local", "", "", "DE", true, 0));

        // Switch followed by Yes should clear the connected name, delete the stored profiles and
        // set the status to connecting.
        activity.findViewById(R.id.btn_switch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(prefs.contains("wg_connected_profile_name"));
        assertTrue(profiles.getAll().isEmpty());
        assertEquals("connecting", activity.statusView.getText().toString());
        // The device asks for the VPN permission first; once granted the tunnel starts.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // currentState is static, so the value is read from the class rather than from this
        // activity.
        assertEquals(1, VpnConnectionActivity.currentState);
    }
}
