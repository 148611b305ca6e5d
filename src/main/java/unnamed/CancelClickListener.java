package unnamed;

import android.content.DialogInterface;

/** A dialog's No button: closes the dialog and nothing else. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int code;

    public CancelClickListener(int code) {
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
