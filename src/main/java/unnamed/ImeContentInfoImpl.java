package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Hands on to the platform InputContentInfo an input method passes (API 25+). */
public class ImeContentInfoImpl {
    public final InputContentInfo info;

    public ImeContentInfoImpl(final InputContentInfo info) {
        this.info = info;
    }

    /** Takes the temporary read grant for the content URI. */
    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
