package unnamed;

import android.content.DialogInterface;

/** A dialog's No button: closes the dialog and nothing else. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(int code) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
