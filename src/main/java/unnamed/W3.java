package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What an a4 builder collects for its dialog: context, title (e), message (g), view and buttons. */
public final class W3 {
    public final Context a;
    public CharSequence e;
    public CharSequence g;
    public View view;
    public CharSequence positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;

    public W3(Context context) {
        this.a = context;
    }
}
