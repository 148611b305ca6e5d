/*
 * Writes the TMDB dialog's two inputs into TmdbSettings' preferences in one edit, confirms with a
 * toast and dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.britevio.player.Activities.SettingActivity;
import com.britevio.player.R;

/** Save of the TMDB settings: stores the API key and whether TMDB is used, then closes the dialog. */
public final class TmdbSaveClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final EditText apiKeyText;
    public final CheckBox enableBox;
    public final TmdbSettings tmdbSettings;
    public final Dialog dialog;

    public TmdbSaveClickListener(SettingActivity activity, EditText apiKeyText, CheckBox enableBox, TmdbSettings tmdbSettings, Dialog dialog) {
        this.activity = activity;
        this.apiKeyText = apiKeyText;
        this.enableBox = enableBox;
        this.tmdbSettings = tmdbSettings;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The key is trimmed so spaces around a pasted key are not stored. Both values go through
        // one apply, which writes in the background, so the dialog closes without waiting on disk.
        tmdbSettings.preferences.edit()
                .putString("tmdb_user_key", apiKeyText.getText().toString().trim())
                .putBoolean("tmdb_enabled", enableBox.isChecked()).apply();
        Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
