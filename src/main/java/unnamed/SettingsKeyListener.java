/*
 * Handles keys for SettingActivity's non-cancelable dialogs; each dialog gets its own listener,
 * and type picks which of the activity's dialog fields is dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.britevio.player.Activities.SettingActivity;

/** The back key of a settings dialog that is not cancelable: the type code names the dialog it closes. */
public final class SettingsKeyListener implements DialogInterface.OnKeyListener {
    public final SettingActivity activity;
    public final int type;

    public SettingsKeyListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The dialog closes on the release of the back key.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            // Returning false leaves every other key, and the press of Back, to the dialog's
            // normal handling.
            return false;
        }
        switch (type) {
            case 0:
                activity.passwordDialog.dismiss();
                return true;
            case 2:
                activity.generalSettingsDialog.dismiss();
                return true;
            case 3:
                activity.languageDialog.dismiss();
                return true;
            case 4:
                activity.epgTimeShiftDialog.dismiss();
                return true;
            case 5:
                activity.epgTimeSelectorDialog.dismiss();
                return true;
            case 9:
                activity.playerSelectionDialog.dismiss();
                return true;
            // Every type not listed, including 1 and 6 to 8, lands here and closes the
            // multi-screen dialog. Clearing selectedScreen first drops an unsaved layout choice,
            // as that dialog's close button does.
            default:
                activity.selectedScreen = null;
                activity.multiSettingDialog.dismiss();
                return true;
        }
    }
}
