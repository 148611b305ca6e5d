package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog (the edit-user dialog's Close button). */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int code) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
