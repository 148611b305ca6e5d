package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The dialog an a4 builder creates. */
public class b4 extends AlertDialog {
    public b4(Context context, int themeRes) {
        super(context, themeRes);
    }
}
