package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Alert dialog builder: collects into its params (a) and creates a b4. */
public class a4 {
    public final W3 a;
    public final int themeRes;

    public a4(Context context, int themeRes) {
        this.a = new W3(context);
        this.themeRes = themeRes;
    }

    public a4 setView(View view) {
        a.view = view;
        return this;
    }

    public a4 setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        a.positiveText = a.a.getText(textRes);
        a.positiveListener = listener;
        return this;
    }

    public a4 setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        a.negativeText = a.a.getText(textRes);
        a.negativeListener = listener;
        return this;
    }

    public b4 create() {
        b4 dialog = new b4(a.a, themeRes);
        dialog.setTitle(a.e);
        dialog.setMessage(a.g);
        if (a.view != null) dialog.setView(a.view);
        if (a.positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.positiveText, a.positiveListener);
        if (a.negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
        return dialog;
    }
}
