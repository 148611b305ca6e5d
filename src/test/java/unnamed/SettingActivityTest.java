/*
 * Drives SettingActivity under Robolectric by clicking its entries and the dialogs they open, then
 * checks the stored preferences, copied files and started activities. The click helper clicks a
 * view in the activity or in a given dialog, drains the main looper, and returns the newest
 * dialog, so nested calls can follow a dialog opened from another dialog. settings() reads the
 * AppSettings preferences, and next() takes the next started activity intent. A fresh screen is
 * built before each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.britevio.player.Activities.AddedExternalPlayerActivity;
import com.britevio.player.Activities.DownloadsActivity;
import com.britevio.player.Activities.EpgSourcesActivity;
import com.britevio.player.Activities.ParentalControlActivity;
import com.britevio.player.Activities.SettingActivity;
import com.britevio.player.R;
import com.britevio.player.vpnFiles.VpnTypeSelectionActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * A Dialog argument means the id is looked up in that dialog; anything else, and the tests
     * pass null, means the activity. If the click shows no new dialog, the result is whatever
     * dialog was shown last.
     */
    private Dialog click(Object dialogOrId, int id) {
        (dialogOrId instanceof Dialog ? ((Dialog) dialogOrId).findViewById(id) : activity.findViewById(id)).performClick();
        // Idling the main looper runs the work posted by the click, so the dialogs and preferences
        // read next reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private SharedPreferences settings() {
        return AppSettings.getInstance(activity).preferences;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirDialogsAndScreens() {
        // Each pair holds the entry to click and a view id that must exist in the dialog it opens,
        // which shows that the right dialog appeared.
        int[][] dialogs = {{R.id.item_multiscreen, R.id.screen_pic}, {R.id.item_players, R.id.sp_live},
                {R.id.item_parental, R.id.et_password}, {R.id.item_tmdb, R.id.cb_tmdb_enable},
                {R.id.item_general, R.id.et_user_agent}, {R.id.item_automation, R.id.cb_automation_epg}};
        for (int[] entry : dialogs) {
            Dialog dialog = click(null, entry[0]);
            assertTrue(dialog.isShowing());
            assertTrue(dialog.findViewById(entry[1]) != null);
            // Dismissed before the next entry is clicked, so dialogs do not pile up.
            dialog.dismiss();
        }
        // The "other" dialog holds links to further screens. It stays open across the following
        // clicks, and each link is checked by the activity it starts.
        Dialog other = click(null, R.id.item_other);
        click(other, R.id.item_external_players);
        assertEquals(AddedExternalPlayerActivity.class.getName(), next().getComponent().getClassName());
        click(other, R.id.item_downloads);
        assertEquals(DownloadsActivity.class.getName(), next().getComponent().getClassName());
        click(other, R.id.item_vpn);
        Intent vpn = next();
        assertEquals(VpnTypeSelectionActivity.class.getName(), vpn.getComponent().getClassName());
        // The VPN screen is started with an extra that names the caller as dashboard.
        assertEquals("dashboard", vpn.getStringExtra("extra_caller"));
        click(other, R.id.btnClose);
        assertFalse(other.isShowing());
        // The EPG dialog is opened and its sources entry clicked in one nested call.
        click(click(null, R.id.item_epg), R.id.item_epg_sources);
        assertEquals(EpgSourcesActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pickedBackgroundImageIsCopiedAndStored() throws Exception {
        Dialog picker = click(null, R.id.item_background);
        click(picker, R.id.btnLoad);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick is started for result with request code 202; receiveResult later answers this
        // same intent.
        assertEquals(202, pick.requestCode);
        // The arrays differ in length so the two stored copies can be told apart.
        byte[] light = new byte[8], dark = new byte[16];
        pickImage(pick, light);
        // A successful pick closes the picker dialog.
        assertFalse(picker.isShowing());
        // a pick under the dark theme leaves the light theme's image as it was
        int before = AppCompatDelegate.getDefaultNightMode();
        // The default night mode is restored in finally, so other tests keep the previous mode
        // even if the pick fails.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        try {
            pickImage(pick, dark);
        } finally {
            AppCompatDelegate.setDefaultNightMode(before);
        }
        // Both picks reuse picked.png, so the stored paths must point at separate copies. If the
        // source path were stored instead, the light entry would read the dark bytes.
        SharedPreferences prefs = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
        assertArrayEquals(light, Files.readAllBytes(new File(prefs.getString("lightImage", "")).toPath()));
        assertArrayEquals(dark, Files.readAllBytes(new File(prefs.getString("darkImage", "")).toPath()));
    }

    private void pickImage(ShadowActivity.IntentForResult pick, byte[] bytes) throws Exception {
        File image = new File(activity.getCacheDir(), "picked.png");
        Files.write(image.toPath(), bytes);
        // Answers the pick with RESULT_OK and the image's file URI as the data, the way a picker
        // would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void playerChosenForLiveIsStoredAndShownAndResetRestoresBuiltIn() {
        // One external player named VLC is added, and the VOD choice is preset to VLC so it can be
        // compared with live.
        ContentValues player = new ContentValues();
        player.put("app_name", "VLC");
        new PlayerDatabase(activity).getWritableDatabase().insert("external_players", null, player);
        settings().edit().putString("movieValue", "VLC").apply();
        Dialog players = click(null, R.id.item_players);
        AlertDialog chooser = (AlertDialog) click(players, R.id.sp_live);
        // Live has no stored choice yet, so position 0 is the checked row.
        assertEquals(0, chooser.getListView().getCheckedItemPosition());
        // Position 1 is the VLC row added above; choosing it stores the name and updates the
        // label.
        chooser.getListView().performItemClick(null, 1, 1);
        assertEquals("VLC", settings().getString("liveValue", ""));
        assertEquals("VLC", ((TextView) players.findViewById(R.id.sp_live)).getText().toString());
        // The VOD chooser opens with position 1 checked because movieValue was preset to VLC, so
        // the checked row follows the stored name.
        assertEquals(1, ((AlertDialog) click(players, R.id.sp_vod)).getListView().getCheckedItemPosition());

        // Reset asks for confirmation first; answering yes sets the VOD choice and its label back
        // to "Build-In Player".
        Dialog question = click(players, R.id.btnReset);
        click(question, R.id.btn_yes);
        assertFalse(question.isShowing());
        assertEquals("Build-In Player", settings().getString("movieValue", ""));
        assertEquals("Build-In Player", ((TextView) players.findViewById(R.id.sp_vod)).getText().toString());
    }

    @Test
    public void parentalPasswordAnswersEmptyWrongAndRight() {
        String pin = "1234";
        // The PIN is stored in the TmdbSettings preferences under parentalPassword, where the
        // dialog checks it.
        TmdbSettings.Companion.getInstance(activity).preferences.edit().putString("parentalPassword", pin).apply();
        Dialog dialog = click(null, R.id.item_parental);
        EditText password = dialog.findViewById(R.id.et_password);
        // An empty field produces the enter-password toast.
        click(dialog, R.id.bt_save_password);
        assertEquals(activity.getString(R.string.error_validation_enter_password), ShadowToast.getTextOfLatestToast());
        // A wrong PIN, "12349", produces the incorrect-password toast and leaves the dialog open.
        password.setText(pin + "9");
        click(dialog, R.id.bt_save_password);
        assertEquals(activity.getString(R.string.error_validation_incorrect_password), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        password.setText(pin);
        // The right PIN closes the dialog and starts ParentalControlActivity.
        click(dialog, R.id.bt_save_password);
        assertFalse(dialog.isShowing());
        assertEquals(ParentalControlActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void generalSettingsStoreUserAgentAndPickedLanguage() {
        // Picking a language changes the default locale, so it is saved here and restored after
        // Save.
        Locale before = Locale.getDefault();
        Dialog general = click(null, R.id.item_general);
        ((EditText) general.findViewById(R.id.et_user_agent)).setText("MyAgent/1");
        Dialog languages = click(general, R.id.spinner1);
        // The check mark on item1 is visible when the language list opens.
        assertEquals(View.VISIBLE, languages.findViewById(R.id.item1_check).getVisibility());
        // item9 is the entry whose label reads "Deutsch"; picking it closes the list and updates
        // the spinner text.
        click(languages, R.id.item9);
        assertFalse(languages.isShowing());
        assertEquals("Deutsch", ((TextView) general.findViewById(R.id.spinner1)).getText().toString());
        Dialog again = click(general, R.id.spinner1);
        // Tapping the background closes the language list without a new pick.
        click(again, R.id.bgView);
        assertFalse(again.isShowing());
        click(general, R.id.btnSave);
        // The locale is restored before the assertions, so a failed assertion cannot leave it
        // changed for other tests.
        Locale.setDefault(before);
        assertEquals("MyAgent/1", settings().getString("userAgent", ""));
        // The language code is stored in the "language" preferences under my_lang and also applied
        // to the activity's resource configuration.
        assertEquals("de", activity.getSharedPreferences("language", Context.MODE_PRIVATE).getString("my_lang", ""));
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(general.isShowing());
    }

    @Test
    public void epgShiftStoresManualChoiceOrAutoOffsetToServerZone() {
        TimeZone before = TimeZone.getDefault();
        Dialog shift = click(click(null, R.id.item_epg), R.id.item_epg_timeshift);
        Dialog selector = click(shift, R.id.spinner1);
        // item0, the automatic choice according to the second half of this test, is the one
        // checked when the list opens.
        assertEquals(View.VISIBLE, selector.findViewById(R.id.item0_check).getVisibility());
        // item16 is the entry that labels the spinner "+3".
        click(selector, R.id.item16);
        assertEquals("+3", ((TextView) shift.findViewById(R.id.spinner1)).getText().toString());
        click(shift, R.id.btnSave);
        // A manual pick is stored as mode "manual", together with the shift text itself.
        assertEquals("manual", settings().getString("epgTimezoneMode", ""));
        assertEquals("+3", settings().getString("setTimeShiftEPG", ""));

        // The server zone Etc/GMT-5 is five hours ahead of UTC, since Etc zones invert the sign.
        // With the device on UTC, the automatic mode stores "-5".
        ServerInfo.getInstance(activity).preferences.edit().putString("timezone", "Etc/GMT-5").apply();
        // Fixing the device zone at UTC makes the stored offset depend only on the server zone;
        // the previous default is restored before the assertions.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        shift = click(click(null, R.id.item_epg), R.id.item_epg_timeshift);
        // item0 selects the automatic mode.
        click(click(shift, R.id.spinner1), R.id.item0);
        click(shift, R.id.btnSave);
        TimeZone.setDefault(before);
        assertEquals("auto", settings().getString("epgTimezoneMode", ""));
        assertEquals("-5", settings().getString("setTimeShiftEPG", ""));
    }

    @Test
    public void automationStoresFlagsAndNextUpdateTimes() {
        Dialog dialog = click(null, R.id.item_automation);
        ((CheckBox) dialog.findViewById(R.id.cb_automation_live_vod)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cb_automation_epg)).setChecked(false);
        // The time is taken before Save, so a next-update time set during Save must be at least
        // one minute after it; only that lower bound is checked.
        long now = System.currentTimeMillis();
        click(dialog, R.id.btnSave);
        assertFalse(dialog.isShowing());
        // The flags are stored as the strings "true" and "false", not as booleans.
        assertEquals("true", settings().getString("autoUpdateLiveVod", ""));
        assertEquals("false", settings().getString("autoUpdateEpg", ""));
        assertTrue(settings().getLong("nextLiveVodUpdate", 0) >= now + 60000);
    }

    @Test
    public void tmdbStoresKeyAndFlagAndClearCacheEmptiesIt() {
        // The cache is seeded with one entry so that the info line shows a count of 1.
        TmdbCache.getInstance().cache = new HashMap<>(Collections.singletonMap("1", "cached"));
        Dialog dialog = click(null, R.id.item_tmdb);
        TextView info = dialog.findViewById(R.id.tv_tmdb_cache_info);
        assertEquals(activity.getString(R.string.settings_tmdb_cache_info, 1), info.getText().toString());
        click(dialog, R.id.btnClearCache);
        assertTrue(TmdbCache.getInstance().cache.isEmpty());
        // Clearing also persists an empty map under tmdb_cache through SerializedCache, not only
        // the in-memory cache.
        assertTrue(((Map) SerializedCache.load(activity, "tmdb_cache")).isEmpty());
        assertEquals(activity.getString(R.string.settings_tmdb_cache_info, 0), info.getText().toString());
        ((CheckBox) dialog.findViewById(R.id.cb_tmdb_enable)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_tmdb_api_key)).setText(" key123 ");
        click(dialog, R.id.btnSave);
        TmdbSettings tmdb = TmdbSettings.Companion.getInstance(activity);
        assertTrue(tmdb.isTmdbEnabled());
        assertEquals("key123", tmdb.preferences.getString("tmdb_user_key", ""));
    }

    @Test
    public void multiScreenStoresChosenScreenAndBackCloses() {
        Dialog dialog = click(null, R.id.item_multiscreen);
        // Two clicks on btn_multi leave screen2 as the stored screen after Save.
        click(dialog, R.id.btn_multi);
        click(dialog, R.id.btn_multi);
        click(dialog, R.id.btnSave);
        assertEquals("screen2", settings().getString("screen", ""));
        dialog = click(null, R.id.item_multiscreen);
        // A full back press, down then up, closes the reopened dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }
}
