/*
 * Handles every click on the settings screen through one switch on an integer type fixed at
 * construction. Each branch opens a dialog, starts another activity, saves preferences or
 * dismisses a dialog. Dialog-opening branches build the dialog, size it to a fraction of the
 * display and fill it from AppSettings, TmdbSettings or shared preferences. They then wire its
 * buttons to new instances of this class or sibling listeners carrying other type codes, so one
 * click leads into the next branch. All state lives on the SettingActivity fields, so branches
 * that save, dismiss or pick a player need the branch that created their dialog or list to have
 * run first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britevio.player.Activities.AddedExternalPlayerActivity;
import com.britevio.player.Activities.DownloadsActivity;
import com.britevio.player.Activities.EpgSourcesActivity;
import com.britevio.player.Activities.ParentalControlActivity;
import com.britevio.player.Activities.SettingActivity;
import com.britevio.player.R;
import com.britevio.player.vpnFiles.VpnTypeSelectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Apart from its two final fields an instance holds nothing, so one instance can serve many views,
 * as the shared language and time-shift row listeners do.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value not matched by cases 0 to 28, such as the 29
     * wired to the recordings row, runs the recordings player branch in default.
     */
    public final int type;
    /**
     * Target whose dialog, list and selection fields every branch reads or assigns; it is also the
     * context for each dialog and intent built here.
     */
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Opens the player chooser for the series category, preselecting the stored series player. It
     * relies on playerNames having been built by the player-selection branch (case 1).
     */
    private final void selectSeriesPlayer(View view) {
        SettingActivity settingActivity = this.activity;
        // Category 2 is set before the chooser opens, so it is already in place when the chooser
        // is shown.
        settingActivity.selectedPlayerCategory = 2;
        String seriesValue = AppSettings.getInstance(settingActivity).preferences.getString("seriesValue", "");
        int index = 0;
        if (seriesValue != null || !AppSettings.getInstance(settingActivity).preferences.getString("seriesValue", "").equals("")) {
            // The first name that exactly matches the stored value wins. For playerNames
            // ["Build-In Player", "A", "B"] and a stored "B", index becomes 2. With no match index
            // stays 0, the built-in entry.
            for (int position = 0; position < settingActivity.playerNames.size(); position++) {
                if (settingActivity.playerNames.get(position).equals(AppSettings.getInstance(settingActivity).preferences.getString("seriesValue", ""))) {
                    index = position;
                    break;
                }
            }
        }
        // Hands the preselected position to the activity's chooser.
        SettingActivity.showPlayerChooser(settingActivity, index);
    }

    @Override
    public final void onClick(View view) {
        // Starts empty on each click. It serves as the label buffer in case 18, the fallback text
        // for a missing TMDB key in case 5, and the empty sign prefix for negative hours in case
        // 15.
        String selectedText = "";
        // Zero on every click. Cases 1, 14 and 18 use it as a loop counter and cases 26, 27 and
        // default as the found player index, so each branch sees it fresh.
        int i = 0;
        SettingActivity settingActivity = this.activity;
        switch (this.type) {
            case 0:
                {
                    (settingActivity.multiSettingDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.dialog_multisetting);
                    // The cast truncates toward zero: a 1080-pixel-wide display gives 1080 × 0.99
                    // = 1069.2, which becomes 1069.
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99);
                    // A transparent window background leaves only the layout's own drawing visible
                    // around the near-full-screen content.
                    settingActivity.multiSettingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.multiSettingDialog.getWindow().setLayout(width, height);
                    // Because the dialog is not cancelable, back presses and outside touches do
                    // not close it; only its buttons or the key listener installed below can
                    // react.
                    settingActivity.multiSettingDialog.setCancelable(false);
                    settingActivity.screenPreview = (ImageView) settingActivity.multiSettingDialog.findViewById(R.id.screen_pic);
                    // "screen1" to "screen5" each map to their own preview image. Every other
                    // value, including null and empty, falls through to the default image in one
                    // of the last three branches.
                    String screen = AppSettings.getInstance(settingActivity).preferences.getString("screen", "");
                    if (screen != null) {
                        if (screen.equals("screen1")) {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_screen1));
                        } else if (screen.equals("screen2")) {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_screen2));
                        } else if (screen.equals("screen3")) {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_screen3));
                        } else if (screen.equals("screen4")) {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_screen4));
                        } else if (screen.equals("screen5")) {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_screen5));
                        } else if (!screen.equals("defalut") && !screen.isEmpty()) {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_default_));
                        } else {
                            settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_default_));
                        }
                    } else {
                        settingActivity.screenPreview.setImageDrawable(settingActivity.getResources().getDrawable(R.drawable.img_default_));
                    }
                    // The key listener and the three button listeners all get the activity, and
                    // each reads multiSettingDialog and screenPreview from it. Those fields must
                    // therefore be assigned before show.
                    settingActivity.multiSettingDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 11));
                    settingActivity.multiSettingDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingsDialogClickListener(settingActivity, 3));
                    settingActivity.multiSettingDialog.findViewById(R.id.btn_multi).setOnClickListener(new SettingsDialogClickListener(settingActivity, 4));
                    settingActivity.multiSettingDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(settingActivity, 5));
                    settingActivity.multiSettingDialog.show();
                    return;
                }
            case 1:
                {
                    (settingActivity.playerSelectionDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.dialog_playerselection);
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99);
                    settingActivity.playerSelectionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.playerSelectionDialog.getWindow().setLayout(width, height);
                    settingActivity.playerSelectionDialog.setCancelable(false);
                    // Clears any category left from an earlier chooser session until a row below
                    // sets 0, 1, 2 or 3.
                    settingActivity.selectedPlayerCategory = -1;
                    // The external players are reloaded from the database each time the dialog
                    // opens, so players added elsewhere appear on the next open.
                    settingActivity.externalPlayers = new PlayerDatabase(settingActivity).getExternalPlayers();
                    (settingActivity.playerNames = new ArrayList<>()).add("Build-In Player");
                    for (; i < settingActivity.externalPlayers.size(); i++) {
                        settingActivity.playerNames.add(settingActivity.externalPlayers.get(i).getAppName());
                    }
                    settingActivity.liveSpinner = (TextView) settingActivity.playerSelectionDialog.findViewById(R.id.sp_live);
                    settingActivity.recordingsSpinner = (TextView) settingActivity.playerSelectionDialog.findViewById(R.id.sp_recordings);
                    settingActivity.vodSpinner = (TextView) settingActivity.playerSelectionDialog.findViewById(R.id.sp_vod);
                    settingActivity.seriesSpinner = (TextView) settingActivity.playerSelectionDialog.findViewById(R.id.sp_series);
                    settingActivity.epgSpinner = (TextView) settingActivity.playerSelectionDialog.findViewById(R.id.sp_epg);
                    settingActivity.playerSelectionDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 9));
                    // Reset maps to case 25, the live, VOD and series rows to 26, 27 and 28, and
                    // recordings to 29, which runs the default branch. EPG and cancel use the
                    // dialog listener with codes 1 and 2.
                    settingActivity.playerSelectionDialog.findViewById(R.id.btnReset).setOnClickListener(new SettingsClickListener(settingActivity, 25));
                    settingActivity.liveSpinner.setOnClickListener(new SettingsClickListener(settingActivity, 26));
                    settingActivity.vodSpinner.setOnClickListener(new SettingsClickListener(settingActivity, 27));
                    settingActivity.seriesSpinner.setOnClickListener(new SettingsClickListener(settingActivity, 28));
                    settingActivity.recordingsSpinner.setOnClickListener(new SettingsClickListener(settingActivity, 29));
                    settingActivity.epgSpinner.setOnClickListener(new SettingsDialogClickListener(settingActivity, 1));
                    settingActivity.playerSelectionDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsDialogClickListener(settingActivity, 2));
                    settingActivity.playerSelectionDialog.show();
                    return;
                }
            case 2:
                settingActivity.startActivity(new Intent(settingActivity, AddedExternalPlayerActivity.class));
                return;
            case 3:
                {
                    (settingActivity.passwordDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.view_password_verification);
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99);
                    settingActivity.passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.passwordDialog.getWindow().setLayout(width, height);
                    settingActivity.passwordDialog.setCancelable(false);
                    // The save button runs case 6 and the close button case 7, and both read
                    // passwordDialog assigned above.
                    settingActivity.passwordDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 0));
                    settingActivity.passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new SettingsClickListener(settingActivity, 6));
                    settingActivity.passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new SettingsClickListener(settingActivity, 7));
                    settingActivity.passwordDialog.show();
                    return;
                }
            case 4:
                {
                    Intent intent = new Intent(settingActivity, VpnTypeSelectionActivity.class);
                    // The extra tells the VPN screen which screen started it.
                    intent.putExtra("extra_caller", "dashboard");
                    settingActivity.startActivity(intent);
                    return;
                }
            case 5:
                {
                    Dialog dialog = new Dialog(settingActivity);
                    // Android only accepts FEATURE_NO_TITLE before
                    // setContentView, so these two calls cannot be swapped.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_tmdb_settings);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Views are looked up only after setContentView, since findViewById on a
                    // dialog searches the content that is already set.
                    CheckBox enableBox = (CheckBox) dialog.findViewById(R.id.cb_tmdb_enable);
                    EditText apiKeyText = (EditText) dialog.findViewById(R.id.et_tmdb_api_key);
                    TextView cacheInfoView = (TextView) dialog.findViewById(R.id.tv_tmdb_cache_info);
                    View saveButton = (Button) dialog.findViewById(R.id.btnSave);
                    View clearCacheButton = (Button) dialog.findViewById(R.id.btnClearCache);
                    View cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                    // Uses the application context, so the settings object holds no reference to
                    // this activity.
                    TmdbSettings tmdbSettings = TmdbSettings.Companion.getInstance(settingActivity.getApplicationContext());
                    enableBox.setChecked(tmdbSettings.isTmdbEnabled());
                    // The key field shows the user's own stored key, or "" when the read gives
                    // null.
                    String userKey = tmdbSettings.preferences.getString("tmdb_user_key", "");
                    apiKeyText.setText(userKey != null ? userKey : selectedText);
                    // The count shows 0 when the cache map is null, so the label always receives a
                    // number.
                    HashMap cacheEntries = TmdbCache.getInstance().cache;
                    cacheInfoView.setText(settingActivity.getString(R.string.settings_tmdb_cache_info,
                            Integer.valueOf(cacheEntries != null ? cacheEntries.size() : 0)));
                    // Save receives the edit field, checkbox, settings and dialog, so it can read
                    // the entered values and close this local dialog. The dialog has no activity
                    // field, which is why it is passed along.
                    saveButton.setOnClickListener(new TmdbSaveClickListener(settingActivity, apiKeyText, enableBox, tmdbSettings, dialog));
                    // Clearing the cache gets the info view so it can refresh the count it shows.
                    clearCacheButton.setOnClickListener(new ContextViewClickListener(7, settingActivity, cacheInfoView));
                    cancelButton.setOnClickListener(new DialogCloseClickListener(dialog, 4));
                    dialog.show();
                    // On TV the checkbox gets focus so a remote's D-pad has a starting point
                    // inside the dialog.
                    if (SessionStore.isTv) {
                        enableBox.requestFocus();
                    }
                    return;
                }
            case 6:
                {
                    // Reads the field from passwordDialog, so this branch only works after case 3
                    // has built that dialog.
                    String password = ((EditText) settingActivity.passwordDialog.findViewById(R.id.et_password)).getText().toString();
                    // An empty entry is rejected before the comparison, so the stored password is
                    // never checked against "".
                    if (password.isEmpty()) {
                        Toast.makeText(settingActivity, settingActivity.getString(R.string.error_validation_enter_password), Toast.LENGTH_SHORT).show();
                    } else if (!password.equals(TmdbSettings.Companion.getInstance(settingActivity).getParentalPassword())) {
                        Toast.makeText(settingActivity, settingActivity.getString(R.string.error_validation_incorrect_password), Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is closed only on a match. After a failed attempt it stays
                        // open with its text, so the user can retry.
                        settingActivity.passwordDialog.dismiss();
                        settingActivity.startActivity(new Intent(settingActivity, ParentalControlActivity.class));
                    }
                    return;
                }
            case 7:
                settingActivity.passwordDialog.dismiss();
                return;
            case 8:
                settingActivity.startActivity(new Intent(settingActivity, DownloadsActivity.class));
                return;
            case 9:
                {
                    // Opens a picker for any image MIME type. The chosen image returns through the
                    // activity's onActivityResult under request code 202.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    settingActivity.startActivityForResult(intent, 202);
                    return;
                }
            case 10:
                // Needs imagePickerDialog to have been set on the activity before this click.
                settingActivity.imagePickerDialog.dismiss();
                return;
            case 11:
                {
                    (settingActivity.generalSettingsDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.dialog_generalsettings);
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99);
                    settingActivity.generalSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.generalSettingsDialog.getWindow().setLayout(width, height);
                    settingActivity.generalSettingsDialog.setCancelable(false);
                    // The field is declared as a TextView but cast to EditText, so the layout must
                    // define et_user_agent as an EditText.
                    TextView userAgentText = (EditText) settingActivity.generalSettingsDialog.findViewById(R.id.et_user_agent);
                    settingActivity.languageSpinner = (TextView) settingActivity.generalSettingsDialog.findViewById(R.id.spinner1);
                    // Shows the stored user agent, or "" when none is saved.
                    userAgentText.setText(AppSettings.getInstance(settingActivity).preferences.getString("userAgent", ""));
                    // An empty selectedLanguage leaves the layout's own spinner text in place.
                    // After a pick in case 14 it shows the chosen label instead.
                    if (!settingActivity.selectedLanguage.isEmpty()) {
                        settingActivity.languageSpinner.setText(settingActivity.selectedLanguage);
                    }
                    settingActivity.generalSettingsDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 2));
                    // Save gets the user-agent view so it can read the edited text. The language
                    // spinner opens case 12 and cancel runs case 13.
                    settingActivity.generalSettingsDialog.findViewById(R.id.btnSave).setOnClickListener(new ActivityActionClickListener(15, settingActivity, userAgentText));
                    settingActivity.languageSpinner.setOnClickListener(new SettingsClickListener(settingActivity, 12));
                    settingActivity.generalSettingsDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsClickListener(settingActivity, 13));
                    settingActivity.generalSettingsDialog.show();
                    return;
                }
            case 12:
                {
                    (settingActivity.languageDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.selector_language);
                    // The selector uses 95% of the display, slightly smaller than the 99% settings
                    // dialogs.
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.95);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.95);
                    settingActivity.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.languageDialog.getWindow().setLayout(width, height);
                    settingActivity.languageDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 3));
                    settingActivity.languageDialog.findViewById(R.id.bgView).setOnClickListener(new SettingsBackgroundClickListener(settingActivity, 0));
                    // The language code is read from a separate "language" preferences file,
                    // falling back to "en" when no code is stored.
                    String currentLanguage = settingActivity.getSharedPreferences("language", Context.MODE_PRIVATE).getString("my_lang", "en");
                    // checkIds and languageCodes are parallel arrays: position p's check mark
                    // belongs to code p, so "pl" pairs with item2_check. Both arrays must keep the
                    // same order and length 13.
                    int[] checkIds = {R.id.item1_check, R.id.item2_check, R.id.item3_check, R.id.item4_check,
                            R.id.item5_check, R.id.item6_check, R.id.item7_check, R.id.item8_check, R.id.item9_check,
                            R.id.item10_check, R.id.item11_check, R.id.item12_check, R.id.item13_check};
                    String[] languageCodes = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};
                    // The bound 13 is hard-coded, so adding a language means updating both arrays
                    // and this limit.
                    for (int position = 0; position < 13; position++) {
                        View checkView = settingActivity.languageDialog.findViewById(checkIds[position]);
                        // A missing check view is skipped rather than failing, so the layout may
                        // omit a row.
                        if (checkView != null) {
                            // Only the row matching the
                            // current code shows its mark.
                            checkView.setVisibility(currentLanguage.equals(languageCodes[position]) ? View.VISIBLE : View.GONE);
                        }
                    }
                    // One shared listener instance from the activity serves all 13 rows. The
                    // branch it runs is fixed by that instance's type, which is set where the
                    // activity creates it.
                    SettingsClickListener languageItemListener = settingActivity.languageItemListener;
                    settingActivity.languageDialog.findViewById(R.id.item1).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item2).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item3).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item4).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item5).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item6).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item7).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item8).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item9).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item10).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item11).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item12).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.findViewById(R.id.item13).setOnClickListener(languageItemListener);
                    settingActivity.languageDialog.show();
                    return;
                }
            case 13:
                settingActivity.generalSettingsDialog.dismiss();
                return;
            case 14:
                {
                    // Picks the child TextView whose resource name ends with "_text"
                    TextView labelView;
                    // The labeled block lets a match jump past the null assignment. Only when no
                    // child qualifies, or the view is not a ViewGroup, does labelView become null.
                    search: {
                        if (view instanceof ViewGroup) {
                            ViewGroup group = (ViewGroup) view;
                            for (; i < group.getChildCount(); i++) {
                                View childAt = group.getChildAt(i);
                                if (childAt instanceof TextView && childAt.getId() != View.NO_ID
                                        && settingActivity.getResources().getResourceEntryName(childAt.getId()).endsWith("_text")) {
                                    labelView = (TextView) childAt;
                                    break search;
                                }
                            }
                        }
                        labelView = null;
                    }
                    if (labelView != null) {
                        // The language's displayed label, not its code, is stored. Case 11 later
                        // shows this label in the spinner.
                        settingActivity.selectedLanguage = labelView.getText().toString();
                        settingActivity.languageSpinner.setText(labelView.getText().toString());
                    }
                    // The dialog closes even when no label was found, leaving the previous
                    // selection unchanged.
                    settingActivity.languageDialog.dismiss();
                    return;
                }
            case 15:
                // timezoneMode and manualTimeShift come from case 19 and may have been changed in
                // case 18; nothing is persisted until this save.
                if ("auto".equals(settingActivity.timezoneMode)) {
                    AppSettings.getInstance(settingActivity).setEpgTimezoneMode("auto");
                    try {
                        TimeZone zone = AppSettings.getServerTimeZone(settingActivity);
                        // The offset is the device offset minus the server offset, and integer
                        // division by 3,600,000 ms truncates to whole hours. Device UTC+2 against
                        // a UTC server gives 7,200,000 / 3,600,000 = 2. Device UTC+5:30 against
                        // UTC gives 19,800,000 / 3,600,000 = 5.
                        int hours = (TimeZone.getDefault().getOffset(System.currentTimeMillis())
                                - zone.getOffset(System.currentTimeMillis())) / 3600000;
                        // Non-negative hours get a "+", and negative ones get "" since the number
                        // carries its own minus. So 2 becomes "+2", -3 becomes "-3" and equal
                        // offsets give "+0".
                        String shift = new StringBuilder().append(hours >= 0 ? "+" : selectedText).append(hours).toString();
                        // Any exception above is swallowed after the mode is already saved as
                        // "auto", so the earlier stored shift stays in place.
                        AppSettings.getInstance(settingActivity).setTimeShiftEpg(shift);
                    } catch (Exception e) {}
                } else if (!settingActivity.manualTimeShift.isEmpty()) {
                    // Manual mode is saved only when a shift was chosen. With an empty
                    // manualTimeShift nothing is written, yet the success toast still appears and
                    // the dialog still closes.
                    AppSettings.getInstance(settingActivity).setEpgTimezoneMode("manual");
                    AppSettings.getInstance(settingActivity).setTimeShiftEpg(settingActivity.manualTimeShift);
                }
                Toast.makeText(settingActivity, settingActivity.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
                // Reads epgTimeShiftDialog set in case 19.
                settingActivity.epgTimeShiftDialog.dismiss();
                return;
            case 16:
                {
                    (settingActivity.epgTimeSelectorDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.selector_epgtime);
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.95);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.95);
                    settingActivity.epgTimeSelectorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.epgTimeSelectorDialog.getWindow().setLayout(width, height);
                    settingActivity.epgTimeSelectorDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 5));
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.bgView).setOnClickListener(new SettingsBackgroundClickListener(settingActivity, 1));
                    // The current spinner text decides which row is marked, so a manual value such
                    // as "+3" checks the "+3" row. A value matching no entry leaves every mark
                    // hidden.
                    String currentShift = settingActivity.timeShiftSpinner.getText().toString();
                    // Parallel to checkIds below: shift p belongs to item p, with "Auto" at item0
                    // and "+12" at item25, 26 entries in all.
                    String[] shifts = {"Auto", "-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1",
                            "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
                    int[] checkIds = {R.id.item0_check, R.id.item1_check, R.id.item2_check, R.id.item3_check,
                            R.id.item4_check, R.id.item5_check, R.id.item6_check, R.id.item7_check, R.id.item8_check,
                            R.id.item9_check, R.id.item10_check, R.id.item11_check, R.id.item12_check,
                            R.id.item13_check, R.id.item14_check, R.id.item15_check, R.id.item16_check,
                            R.id.item17_check, R.id.item18_check, R.id.item19_check, R.id.item20_check,
                            R.id.item21_check, R.id.item22_check, R.id.item23_check, R.id.item24_check,
                            R.id.item25_check};
                    // The bound 26 must match both arrays.
                    for (int position = 0; position < 26; position++) {
                        View checkView = settingActivity.epgTimeSelectorDialog.findViewById(checkIds[position]);
                        if (checkView != null) {
                            checkView.setVisibility(currentShift.equals(shifts[position]) ? View.VISIBLE : View.GONE);
                        }
                    }
                    // All 26 rows share the activity's instance, whose type decides the handling
                    // branch.
                    SettingsClickListener timeShiftItemListener = settingActivity.timeShiftItemListener;
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item0).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item1).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item2).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item3).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item4).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item5).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item6).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item7).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item8).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item9).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item10).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item11).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item12).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item13).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item14).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item15).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item16).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item17).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item18).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item19).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item20).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item21).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item22).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item23).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item24).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.findViewById(R.id.item25).setOnClickListener(timeShiftItemListener);
                    settingActivity.epgTimeSelectorDialog.show();
                    return;
                }
            case 17:
                settingActivity.epgTimeShiftDialog.dismiss();
                return;
            case 18:
                // Reads the label of the child TextView whose resource name ends with "_text"
                if (view instanceof ViewGroup) {
                    // Scans the clicked row's children and keeps the first TextView whose id name
                    // ends in "_text". Other children, including views without an id, are skipped.
                    ViewGroup group = (ViewGroup) view;
                    for (; i < group.getChildCount(); i++) {
                        View childAt = group.getChildAt(i);
                        if (childAt instanceof TextView && childAt.getId() != View.NO_ID
                                && settingActivity.getResources().getResourceEntryName(childAt.getId()).endsWith("_text")) {
                            selectedText = ((TextView) childAt).getText().toString();
                            break;
                        }
                    }
                }
                // An empty label changes nothing and only closes the selector.
                if (!selectedText.isEmpty()) {
                    // The match is exact, so only the "Auto" row switches to automatic mode.
                    if ("Auto".equals(selectedText)) {
                        settingActivity.timezoneMode = "auto";
                        settingActivity.timeShiftSpinner.setText("Auto");
                    } else {
                        // Every other label is stored as the manual shift string, such as "-5". It
                        // is written to preferences only when case 15 saves.
                        settingActivity.timezoneMode = "manual";
                        settingActivity.manualTimeShift = selectedText;
                        settingActivity.timeShiftSpinner.setText(selectedText);
                    }
                }
                settingActivity.epgTimeSelectorDialog.dismiss();
                return;
            case 19:
                {
                    (settingActivity.epgTimeShiftDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert))
                            .setContentView(R.layout.dialog_epgtimeshift);
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99);
                    settingActivity.epgTimeShiftDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    settingActivity.epgTimeShiftDialog.getWindow().setLayout(width, height);
                    settingActivity.epgTimeShiftDialog.setCancelable(false);
                    // The stored mode falls back to "auto", so a first open shows automatic mode.
                    settingActivity.timezoneMode = AppSettings.getInstance(settingActivity).preferences.getString("epgTimezoneMode", "auto");
                    // The last saved shift loads even in auto mode, so switching to manual in case
                    // 18 and saving keeps working from that value.
                    settingActivity.manualTimeShift = AppSettings.getInstance(settingActivity).preferences.getString("setTimeShiftEPG", "");
                    // timeShiftSpinner and the two fields above are read by cases 15, 16 and 18,
                    // so this branch must run before them.
                    settingActivity.timeShiftSpinner = (TextView) settingActivity.epgTimeShiftDialog.findViewById(R.id.spinner1);
                    TextView timezoneInfoView = (TextView) settingActivity.epgTimeShiftDialog.findViewById(R.id.tvTimezoneInfo);
                    if ("auto".equals(settingActivity.timezoneMode)) {
                        settingActivity.timeShiftSpinner.setText("Auto");
                    } else {
                        settingActivity.timeShiftSpinner.setText(settingActivity.manualTimeShift);
                    }
                    // The info line shows the server timezone (default "UTC") and the device zone
                    // ID. If building it throws, the line is hidden instead of left stale.
                    try {
                        timezoneInfoView.setText(settingActivity.getString(R.string.settings_epg_timezone_info,
                                ServerInfo.getInstance(settingActivity).preferences.getString("timezone", "UTC"), TimeZone.getDefault().getID()));
                        timezoneInfoView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        timezoneInfoView.setVisibility(View.GONE);
                    }
                    settingActivity.epgTimeShiftDialog.setOnKeyListener(new SettingsKeyListener(settingActivity, 4));
                    // Save, the spinner and cancel map to cases 15, 16 and 17 respectively.
                    settingActivity.epgTimeShiftDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingsClickListener(settingActivity, 15));
                    settingActivity.timeShiftSpinner.setOnClickListener(new SettingsClickListener(settingActivity, 16));
                    settingActivity.epgTimeShiftDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingsClickListener(settingActivity, 17));
                    settingActivity.epgTimeShiftDialog.show();
                    return;
                }
            case 20:
                settingActivity.epgSourcesDialog.dismiss();
                return;
            case 21:
                settingActivity.startActivity(new Intent(settingActivity, EpgSourcesActivity.class));
                return;
            case 22:
                settingActivity.otherSettingsDialog.dismiss();
                return;
            case 23:
                // Reads automationDialog, which must already exist on the activity.
                if (((CheckBox) settingActivity.automationDialog.findViewById(R.id.cb_automation_live_vod)).isChecked()) {
                    AppSettings.getInstance(settingActivity).setAutoUpdateLiveVod("true");
                    AppSettings appSettings = AppSettings.getInstance(settingActivity);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Checking the box schedules the first update one minute ahead: at now =
                    // 1,000,000 ms the next update is 1,060,000. Unchecking stores only "false"
                    // and leaves the saved time as it was.
                    appSettings.setNextLiveVodUpdate(TimeUnit.MINUTES.toMillis(1L) + currentTimeMillis);
                } else {
                    AppSettings.getInstance(settingActivity).setAutoUpdateLiveVod("false");
                }
                if (((CheckBox) settingActivity.automationDialog.findViewById(R.id.cb_automation_epg)).isChecked()) {
                    AppSettings appSettings = AppSettings.getInstance(settingActivity);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The EPG branch writes the next time before the flag, the reverse of the
                    // live/VOD order. Both values are set before the dialog closes.
                    appSettings.setNextEpgUpdate(TimeUnit.MINUTES.toMillis(1L) + currentTimeMillis);
                    AppSettings.getInstance(settingActivity).setAutoUpdateEpg("true");
                } else {
                    AppSettings.getInstance(settingActivity).setAutoUpdateEpg("false");
                }
                settingActivity.automationDialog.dismiss();
                return;
            case 24:
                settingActivity.automationDialog.dismiss();
                return;
            case 25:
                {
                    // A local confirmation dialog, not stored on the activity, so only the
                    // listeners given it below can close it.
                    Dialog dialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog.setContentView(R.layout.playera_add_alert_box);
                    int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.95);
                    int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.95);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(width, height);
                    dialog.setCancelable(false);
                    ((TextView) dialog.findViewById(R.id.tv_description))
                            .setText(settingActivity.getResources().getString(R.string.are_you_sure_you_want_reset_player));
                    Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
                    yesButton.setText(settingActivity.getString(R.string.yes));
                    View noButton = (Button) dialog.findViewById(R.id.btn_no);
                    // The listeners are attached right after show. The dialog cannot be clicked
                    // before this method returns on the UI thread, so no click is lost.
                    dialog.show();
                    // Yes runs action 16 with this dialog so it can reset and close it. No closes
                    // it through action 20.
                    yesButton.setOnClickListener(new ActivityActionClickListener(16, settingActivity, dialog));
                    noButton.setOnClickListener(new DialogActionClickListener(dialog, 20));
                    return;
                }
            case 26:
                // Category 0 is set before the search so it is in place when the chooser opens.
                settingActivity.selectedPlayerCategory = 0;
                if (AppSettings.getInstance(settingActivity).preferences.getString("liveValue", "") != null || !AppSettings.getInstance(settingActivity).preferences.getString("liveValue", "").equals("")) {
                    // This and the movie and recordings branches use the same search as
                    // selectSeriesPlayer: the first exact match in playerNames gives i, and no
                    // match leaves 0, the built-in entry. playerNames must come from case 1.
                    for (int position = 0; position < settingActivity.playerNames.size(); position++) {
                        if (settingActivity.playerNames.get(position).equals(AppSettings.getInstance(settingActivity).preferences.getString("liveValue", ""))) {
                            i = position;
                            break;
                        }
                    }
                }
                // With a stored live player "A" and playerNames ["Build-In Player", "A"], the
                // chooser opens at 1.
                SettingActivity.showPlayerChooser(settingActivity, i);
                return;
            case 27:
                // Category 1, matched against the stored "movieValue".
                settingActivity.selectedPlayerCategory = 1;
                if (AppSettings.getInstance(settingActivity).preferences.getString("movieValue", "") != null || !AppSettings.getInstance(settingActivity).preferences.getString("movieValue", "").equals("")) {
                    for (int position = 0; position < settingActivity.playerNames.size(); position++) {
                        if (settingActivity.playerNames.get(position).equals(AppSettings.getInstance(settingActivity).preferences.getString("movieValue", ""))) {
                            i = position;
                            break;
                        }
                    }
                }
                SettingActivity.showPlayerChooser(settingActivity, i);
                return;
            case 28:
                // The series category is handled by the helper method above.
                selectSeriesPlayer(view);
                return;
            default:
                // Catches every type not listed, including 29 from the recordings row. It sets
                // category 3 and searches for the stored "recordingValue".
                settingActivity.selectedPlayerCategory = 3;
                if (AppSettings.getInstance(settingActivity).preferences.getString("recordingValue", "") != null
                        || !AppSettings.getInstance(settingActivity).preferences.getString("recordingValue", "").equals("")) {
                    for (int position = 0; position < settingActivity.playerNames.size(); position++) {
                        if (settingActivity.playerNames.get(position).equals(AppSettings.getInstance(settingActivity).preferences.getString("recordingValue", ""))) {
                            i = position;
                            break;
                        }
                    }
                }
                SettingActivity.showPlayerChooser(settingActivity, i);
                return;
        }
    }
}
