/*
 * Sends CctRequest objects through CallbackAdapter to a local HttpServer with three paths. /ok
 * unzips the request body, records the API key header with the body, and answers with gzipped JSON
 * that holds a wait time. /moved records the key and answers 307 with a Location pointing to /ok.
 * /fail answers 500. The received list shows which handlers ran and what they got.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CctUploadTest {
    /**
     * Handlers append to this list from the server's threads, and the tests read it after each
     * send returns.
     */
    private final List<String> received = new ArrayList<>();
    private HttpServer server;
    private String base;
    /**
     * The adapter's writer callback writes the request payload string and flushes it.
     */
    private final CallbackAdapter backend = new CallbackAdapter(0, new CctConfig((payload, writer) -> {
        writer.write((String)payload);
        writer.flush();
    }, 5000));

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The request body is read as gzip, so an uncompressed body would make this read throw
            // and the request would not be recorded.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                in.transferTo(body);
            }
            received.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + " " + body.toString("UTF-8"));
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            // Length 0 makes the response chunked; the body is gzipped and marked with
            // Content-Encoding.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                // The wait time is sent as a string, "1234", and the test expects the long 1234.
                out.write("{\"nextRequestWaitMillis\":\"1234\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/moved", exchange -> {
            received.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            exchange.getResponseHeaders().set("Location", base + "/ok");
            // -1 sends no body; only the status and the Location header matter here.
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
        });
        server.createContext("/fail", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void okAnswerGivesTheWaitTimeFromTheGzipBody() throws Exception {
        final HttpResponse response = backend.sendRequest(new CctRequest(new URL(base + "/ok"), "key1", "{\"events\":[1]}"));
        assertEquals(200, response.code);
        assertEquals(1234L, response.waitMillis);
        assertEquals(List.of("key1 {\"events\":[1]}"), received);
    }

    @Test
    public void redirectIsHandedBackUnfollowedAndErrorsBecomeCodes() throws Exception {
        final HttpResponse moved = backend.sendRequest(new CctRequest(new URL(base + "/moved"), null, "{}"));
        assertEquals(307, moved.code);
        assertEquals(new URL(base + "/ok"), moved.redirect);
        // A null key sends no header, so getFirst returns null; there is only one entry, which
        // shows the redirect was not followed.
        assertEquals("no API key header, /ok not called", "[null]", received.toString());

        final HttpResponse failed = backend.sendRequest(new CctRequest(new URL(base + "/fail"), null, "{}"));
        assertEquals(500, failed.code);
        // The 500 answer has no Location header, so redirect stays null.
        assertNull(failed.redirect);

        final int closedPort;
        // The port is bound and then released, so no server in this test listens on it and the
        // connection fails. That failure must also come back as code 500 rather than as an
        // exception.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, backend.sendRequest(new CctRequest(new URL("http://127.0.0.1:" + closedPort + "/ok"), null, "{}")).code);
    }
}
