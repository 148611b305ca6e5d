/*
 * Stores clip, source, link URI and extras in fields, and builds an AndroidX ContentInfoCompat
 * from them only when build is called.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Before API 31: the caller sets clip and source; build makes an AndroidX ContentInfoCompat. */
public final class ContentInfoBuilderBase implements ContentInfoBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(final Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(final Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build() {
        // Clip and source are read only here and have no setter, so they must be assigned before
        // build.
        return new ContentPayload(new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build());
    }
}
