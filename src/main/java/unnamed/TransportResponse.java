/*
 * Reads a whole upload response body and pulls out the delay the server requests before the next
 * upload.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;

/** Body of a successful upload: how long the server asks to wait before the next request. */
public final class TransportResponse {
    public final long waitMillis;

    private TransportResponse(final long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static TransportResponse parse(final Reader reader) throws IOException {
        final StringBuilder body = new StringBuilder();
        final char[] buffer = new char[1024];
        // read returns -1 only at end of stream, so the full body is kept however many chunks it
        // arrives in.
        for (int n; (n = reader.read(buffer)) != -1; ) {
            body.append(buffer, 0, n);
        }
        try {
            return new TransportResponse(new JSONObject(body.toString()).getLong("nextRequestWaitMillis"));
        }
        catch (final JSONException ex) {
            throw new IOException(ex);
        }
    }
}
