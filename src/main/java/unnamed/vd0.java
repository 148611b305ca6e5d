package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class vd0 {
    public static int b0(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
