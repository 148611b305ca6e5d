package com.britevio.player.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.britevio.player.GetterSetter.AppInfo;
import com.britevio.player.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.SessionStore;
import unnamed.SettingsClickListener;

/**
 * The settings screen. Each entry hands on to SettingsClickListener with its code; the dialogs that listener only
 * closes or saves (image picker, EPG, other settings, automation) are opened here. The fields hold the dialogs and
 * choices that the listeners share.
 */
public class SettingActivity extends AppCompatActivity {
    // Same order as the rows of selector_language: the visible label and the code stored under "my_lang".
    public static final String[] LANGUAGE_NAMES = {"English", "Polski", "Português", "Türkçe", "Hrvatski", "Español",
            "العربية", "Français", "Deutsch", "Italiano", "Română", "Magyar", "Shqip"};
    public static final String[] LANGUAGE_CODES = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};
    // Player keys by selectedPlayerCategory: 0 live, 1 movies, 2 series, 3 recordings, 4 EPG.
    public static final String[] PLAYER_KEYS = {"liveValue", "movieValue", "seriesValue", "recordingValue", "epgValue"};

    public Dialog multiSettingDialog, playerSelectionDialog, passwordDialog, imagePickerDialog, generalSettingsDialog,
            languageDialog, epgTimeShiftDialog, epgTimeSelectorDialog, epgSourcesDialog, otherSettingsDialog, automationDialog;
    public ImageView screenPreview;
    // The layout shown by the multi-screen dialog and not saved yet; null while it is the stored one.
    public String selectedScreen;
    public int selectedPlayerCategory = -1;
    public List<AppInfo> externalPlayers;
    public ArrayList<String> playerNames;
    public TextView liveSpinner, recordingsSpinner, vodSpinner, seriesSpinner, epgSpinner, languageSpinner, timeShiftSpinner;
    public String selectedLanguage = "";
    public String timezoneMode = "auto";
    public String manualTimeShift = "";
    public final SettingsClickListener languageItemListener = new SettingsClickListener(this, 14);
    public final SettingsClickListener timeShiftItemListener = new SettingsClickListener(this, 18);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        int index = Arrays.asList(LANGUAGE_CODES).indexOf(getSharedPreferences("language", MODE_PRIVATE).getString("my_lang", ""));
        if (index >= 0) {
            selectedLanguage = LANGUAGE_NAMES[index];
        }
        int[] entries = {R.id.item_multiscreen, 0, R.id.item_players, 1, R.id.item_parental, 3, R.id.item_tmdb, 5, R.id.item_general, 11};
        for (int i = 0; i < entries.length; i += 2) {
            findViewById(entries[i]).setOnClickListener(new SettingsClickListener(this, entries[i + 1]));
        }
        findViewById(R.id.item_background).setOnClickListener(v ->
                imagePickerDialog = showDialog(R.layout.dialog_background_image, R.id.btnLoad, 9, R.id.btnClose, 10));
        findViewById(R.id.item_epg).setOnClickListener(v -> epgSourcesDialog = showDialog(R.layout.dialog_epg_settings,
                R.id.item_epg_timeshift, 19, R.id.item_epg_sources, 21, R.id.btnClose, 20));
        findViewById(R.id.item_other).setOnClickListener(v -> otherSettingsDialog = showDialog(R.layout.dialog_other_settings,
                R.id.item_external_players, 2, R.id.item_downloads, 8, R.id.item_vpn, 4, R.id.btnClose, 22));
        findViewById(R.id.item_automation).setOnClickListener(v -> {
            automationDialog = showDialog(R.layout.dialog_automation, R.id.btnSave, 23, R.id.btnCancel, 24);
            ((CheckBox) automationDialog.findViewById(R.id.cb_automation_live_vod)).setChecked(
                    "true".equals(AppSettings.getInstance(this).preferences.getString("autoUpdateLiveVod", "false")));
            ((CheckBox) automationDialog.findViewById(R.id.cb_automation_epg)).setChecked(
                    "true".equals(AppSettings.getInstance(this).preferences.getString("autoUpdateEpg", "false")));
        });
    }

    // Shows a dialog whose views (id, code pairs) hand on to SettingsClickListener.
    private Dialog showDialog(int layout, int... idsAndCodes) {
        Dialog dialog = new Dialog(this, R.style.DarkDialogTheme);
        dialog.setContentView(layout);
        for (int i = 0; i < idsAndCodes.length; i += 2) {
            dialog.findViewById(idsAndCodes[i]).setOnClickListener(new SettingsClickListener(this, idsAndCodes[i + 1]));
        }
        dialog.show();
        return dialog;
    }

    /** Lists playerNames with the one at index checked; the pick is stored for selectedPlayerCategory and shown on its row. */
    public static void showPlayerChooser(SettingActivity activity, int index) {
        new AlertDialog.Builder(activity, R.style.DarkAlertDialog)
                .setSingleChoiceItems(activity.playerNames.toArray(new String[0]), index, (dialog, which) -> {
                    String name = activity.playerNames.get(which);
                    AppSettings.getInstance(activity).preferences.edit()
                            .putString(PLAYER_KEYS[activity.selectedPlayerCategory], name).apply();
                    new TextView[]{activity.liveSpinner, activity.vodSpinner, activity.seriesSpinner, activity.recordingsSpinner,
                            activity.epgSpinner}[activity.selectedPlayerCategory].setText(name);
                    dialog.dismiss();
                })
                .show();
    }

    /** Switches the resources of context to the language code; an empty code keeps the device language. */
    public static void applyLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202: the background image picked through SettingsClickListener 9. It is copied into the app's files, since
        // the splash loads the background from a file path, and stored for the current theme in a file of its own.
        if (requestCode != 202 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        boolean dark = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        String key = dark ? "darkImage" : "lightImage";
        File file = new File(getFilesDir(), key);
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            return;
        }
        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putString(key, file.getPath()).apply();
        SessionStore.backgroundImage = file.getPath();
        Toast.makeText(this, getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
        if (imagePickerDialog != null) {
            imagePickerDialog.dismiss();
        }
    }
}
