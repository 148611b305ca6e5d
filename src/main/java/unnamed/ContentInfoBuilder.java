package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds the ContentPayload a view receives. */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentPayload build();
}
