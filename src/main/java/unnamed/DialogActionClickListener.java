package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog it was given (20: No of the player reset question). */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogActionClickListener(Dialog dialog, int type) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
