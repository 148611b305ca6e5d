package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog it was given (4: Cancel of the TMDB settings). */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog, int type) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
