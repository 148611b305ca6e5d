package unnamed;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ViewContentSupport {
    /** Offers the payload to the view; returns what the view left unconsumed, or null when it took it all. */
    public static Object performReceiveContent(final View view, final ContentPayload payload) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return view.performReceiveContent((ContentInfo)payload.info);
        }
        return ViewCompat.performReceiveContent(view, (ContentInfoCompat)payload.info);
    }
}
