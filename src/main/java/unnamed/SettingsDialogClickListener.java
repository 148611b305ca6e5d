package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.britevio.player.Activities.SettingActivity;
import com.britevio.player.R;

/**
 * Buttons of the player selection and multi-screen dialogs. 1: the EPG player row, 2: close the player selection,
 * 3: save the multi-screen layout, 4: show the next layout, 5: close the multi-screen dialog.
 */
public final class SettingsDialogClickListener implements View.OnClickListener {
    private static final int[] SCREENS = {R.drawable.img_screen1, R.drawable.img_screen2, R.drawable.img_screen3,
            R.drawable.img_screen4, R.drawable.img_screen5};
    public final SettingActivity activity;
    public final int type;

    public SettingsDialogClickListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = AppSettings.getInstance(activity).preferences;
        switch (type) {
            case 1:
                // Like the other player rows: the stored "epgValue" is preselected, else the built-in player.
                activity.selectedPlayerCategory = 4;
                SettingActivity.showPlayerChooser(activity, Math.max(0, activity.playerNames.indexOf(preferences.getString("epgValue", ""))));
                return;
            case 2:
                activity.playerSelectionDialog.dismiss();
                return;
            case 3:
                if (activity.selectedScreen != null) {
                    preferences.edit().putString("screen", activity.selectedScreen).apply();
                }
                Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
                activity.selectedScreen = null;
                activity.multiSettingDialog.dismiss();
                return;
            case 4:
                {
                    // screen1 .. screen5 in turn; from screen5 or the default layout it starts again at screen1.
                    String current = activity.selectedScreen != null ? activity.selectedScreen : preferences.getString("screen", "");
                    int next = current.matches("screen[1-4]") ? current.charAt(6) - '0' + 1 : 1;
                    activity.selectedScreen = "screen" + next;
                    activity.screenPreview.setImageResource(SCREENS[next - 1]);
                    return;
                }
            default:
                activity.selectedScreen = null;
                activity.multiSettingDialog.dismiss();
                return;
        }
    }
}
