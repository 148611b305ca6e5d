package com.britevio.player.Activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import panel.PanelServer;
import unnamed.LoginPrefs;

/** Drives SplashActivity against the panel stand-in on 127.0.0.1: starts it, waits, reads the screen. */
final class SplashRun {
    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The panel stand-in, with remoteconfig.url pointed at its config. */
    static HttpServer panel() throws IOException {
        HttpServer server = PanelServer.start(0);
        System.setProperty("remoteconfig.url", url(server) + "/remote_config");
        return server;
    }

    /** A config server answering the stand-in's remote config with each "from" text replaced by its "to" text. */
    static HttpServer config(String... fromTo) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/panel/remote_config.json")), StandardCharsets.UTF_8);
        for (int i = 0; i < fromTo.length; i += 2) json = json.replace(fromTo[i], fromTo[i + 1]);
        HttpServer server = serve(json);
        System.setProperty("remoteconfig.url", url(server) + "/");
        return server;
    }

    /** A server on 127.0.0.1 answering every request with text. */
    static HttpServer serve(String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** A saved login for the panel at serverUrl. */
    static void login(String serverUrl, String username, String password) {
        LoginPrefs.getInstance(RuntimeEnvironment.getApplication()).save(username, password, serverUrl, "", "1", "Active",
                "", "0", "0", "", "1", "127.0.0.1", "", "", "http", "", "UTC", "", "");
    }

    static SplashActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper until done, for up to 60 s (a slow, busy machine), while the network and background
     * threads work; its clock goes 10 times as fast, so delayed retries come in turn.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", waitFor(done));
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits for the next activity the splash starts; its class name, or null. */
    static String next() throws InterruptedException {
        waitFor(() -> started() != null);
        return started() == null ? null : started().getComponent().getClassName();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity's name and its visible texts, then those of the dialog on top. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), out.append(" | dialog"));
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
