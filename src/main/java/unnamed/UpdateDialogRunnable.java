package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.R;

/** Shows the update dialog, which Back and outside touches don't close; its button opens the app link. */
public final class UpdateDialogRunnable implements Runnable, DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final String remoteVersion, appLink;
    public final int type;

    public UpdateDialogRunnable(SplashActivity activity, String remoteVersion, String appLink, int type) {
        this.activity = activity;
        this.remoteVersion = remoteVersion;
        this.appLink = appLink;
        this.type = type;
    }

    @Override
    public final void run() {
        // The splash now waits on the user, so the touch block is lifted.
        activity.clearTouchBlock();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, remoteVersion, appLink))
                .setCancelable(false)
                .setPositiveButton(R.string.update_button, this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
    }
}
