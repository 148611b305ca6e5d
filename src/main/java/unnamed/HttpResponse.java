package unnamed;

import java.net.URL;

/** Outcome of a transport request: status code, redirect target (or null) and the server's wait time. */
public final class HttpResponse {
    public final int code;
    public final URL redirect;
    public final long waitMillis;

    public HttpResponse(final int code, final URL redirect, final long waitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.waitMillis = waitMillis;
    }
}
