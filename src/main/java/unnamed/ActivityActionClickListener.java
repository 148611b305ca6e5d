package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.britevio.player.Activities.SettingActivity;
import com.britevio.player.R;

import java.util.Arrays;

/**
 * 15: Save of the general settings (data is the user agent field): stores the user agent and the picked language and
 * applies it. 16: Yes of the player reset (data is the question dialog): every player goes back to the built-in one.
 */
public final class ActivityActionClickListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;
    public final Object data;

    public ActivityActionClickListener(int type, SettingActivity activity, Object data) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 15:
                {
                    AppSettings.getInstance(activity).preferences.edit()
                            .putString("userAgent", ((TextView) data).getText().toString()).apply();
                    // selectedLanguage is a row label; an unknown or empty one keeps the stored language.
                    int index = Arrays.asList(SettingActivity.LANGUAGE_NAMES).indexOf(activity.selectedLanguage);
                    if (index >= 0) {
                        activity.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("my_lang", SettingActivity.LANGUAGE_CODES[index]).apply();
                        SettingActivity.applyLocale(activity, SettingActivity.LANGUAGE_CODES[index]);
                    }
                    Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
                    activity.generalSettingsDialog.dismiss();
                    return;
                }
            default:
                {
                    SharedPreferences.Editor editor = AppSettings.getInstance(activity).preferences.edit();
                    for (String key : SettingActivity.PLAYER_KEYS) {
                        editor.putString(key, "Build-In Player");
                    }
                    editor.apply();
                    for (TextView row : new TextView[]{activity.liveSpinner, activity.vodSpinner, activity.seriesSpinner,
                            activity.recordingsSpinner, activity.epgSpinner}) {
                        row.setText("Build-In Player");
                    }
                    ((Dialog) data).dismiss();
                    return;
                }
        }
    }
}
