/*
 * Implements ContentInfoBuilder for API 31 and up by passing each setter on to a platform
 * ContentInfo.Builder and wrapping what it builds in a ContentPayload.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** API 31+: hands on to the platform ContentInfo.Builder. */
public final class ContentInfoBuilderApi31 implements ContentInfoBuilder {
    private final ContentInfo.Builder builder;

    /**
     * Clip and source are fixed here; only the link URI and extras can be set later.
     */
    public ContentInfoBuilderApi31(final ClipData clip, final int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(final Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(final Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(builder.build());
    }
}
