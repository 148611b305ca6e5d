package unnamed;

import java.net.URL;

/** One upload: where it goes, the optional API key and the payload the encoder writes. */
public final class CctRequest {
    public final URL url;
    public final String apiKey;
    public final Object payload;

    public CctRequest(final URL url, final String apiKey, final Object payload) {
        this.url = url;
        this.apiKey = apiKey;
        this.payload = payload;
    }
}
