/*
 * Handles clicks on the account screen by action code. The opening instance builds a
 * near-full-screen logout confirmation dialog and wires its Yes and No buttons to new instances
 * with codes 2 and 3. Those instances either wipe stored login data and go to login, or dismiss
 * the dialog. The dialog is kept in the activity's logoutDialog field, so the dismiss path depends
 * on the opening path having run first on the same activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.britevio.player.Activities.AccountInfoActivity;
import com.britevio.player.Activities.LoginActivity;
import com.britevio.player.R;

public final class LogoutDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AccountInfoActivity activity;

    public LogoutDialogClickListener(AccountInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0: show logout dialog, 1: close, 2: confirm logout, 3: cancel logout, other: go back
        switch (action) {
            case 0:
                Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.logoutDialog = dialog;
                dialog.setContentView(R.layout.custom_logout_dilogue);
                // Each dimension is 95% of the screen, e.g. a 1080-pixel-wide display gives a
                // 1026-pixel dialog width after truncation to int.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                activity.logoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.logoutDialog.getWindow().setLayout(width, height);
                // Not cancelable, so back presses and outside touches are ignored and only the two
                // buttons close it.
                activity.logoutDialog.setCancelable(false);
                View yesButton = activity.logoutDialog.findViewById(R.id.btn_yes);
                View noButton = activity.logoutDialog.findViewById(R.id.btn_no);
                activity.logoutDialog.show();
                yesButton.setOnClickListener(new LogoutDialogClickListener(activity, 2));
                noButton.setOnClickListener(new LogoutDialogClickListener(activity, 3));
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                // Clears the login store and a second preferences file before opening the login
                // screen; this path does not dismiss the dialog itself.
                LoginPrefs.getInstance(activity).clear();
                activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().apply();
                LoginActivity.launch(activity);
                return;
            case 3:
                activity.logoutDialog.dismiss();
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
