// Stands in for the IPTV panel (player_api.php, xmltv.php) and the remote-config server, answering from data.json and remote_config.json.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Run from the project root: java stubs/panel/PanelServer.java PORT (0: any free port; prints the port).
 * Tests: HttpServer server = PanelServer.start(0); ... server.stop(0).
 */
@SuppressWarnings("unchecked")
public final class PanelServer {
    static final String DIR = "stubs/panel/";
    static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    /** Serves on 127.0.0.1 at port (0: any free port) until stop(0). */
    public static HttpServer start(int port) throws IOException {
        Map<String, Object> data = (Map<String, Object>) new Json(read("data.json")).value();
        String remoteConfig = read("remote_config.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/player_api.php", exchange -> playerApi(exchange, data));
        server.createContext("/xmltv.php", exchange -> xmltv(exchange, data));
        server.createContext("/remote_config", exchange -> reply(exchange, 200, "application/json", remoteConfig));
        server.start();
        return server;
    }

    static void playerApi(HttpExchange exchange, Map<String, Object> data) throws IOException {
        Map<String, String> query = query(exchange);
        Map<String, Object> user = user(data, query);
        String action = query.get("action");
        Object answer;
        if (user == null || action != null && !"Active".equals(user.get("status"))) {
            answer = Map.of("user_info", Map.of("auth", 0));
        } else if (action == null) {
            Map<String, Object> userInfo = new LinkedHashMap<>(user);
            userInfo.put("auth", 1);
            Map<String, Object> serverInfo = new LinkedHashMap<>((Map<String, Object>) data.get("server_info"));
            ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
            serverInfo.put("url", exchange.getLocalAddress().getHostString());
            serverInfo.put("port", String.valueOf(exchange.getLocalAddress().getPort()));
            serverInfo.put("timestamp_now", now.toEpochSecond());
            serverInfo.put("time_now", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            answer = Map.of("user_info", userInfo, "server_info", serverInfo);
        } else {
            String category = query.get("category_id");
            switch (action) {
                case "get_live_categories": answer = data.get("live_categories"); break;
                case "get_vod_categories": answer = data.get("vod_categories"); break;
                case "get_series_categories": answer = data.get("series_categories"); break;
                case "get_live_streams": answer = filter(data.get("live_streams"), "category_id", category); break;
                case "get_vod_streams": answer = filter(data.get("vod_streams"), "category_id", category); break;
                case "get_series": answer = filter(data.get("series"), "category_id", category); break;
                case "get_vod_latest": answer = latest(data.get("vod_streams"), "added"); break;
                case "get_series_latest": answer = latest(data.get("series"), "last_modified"); break;
                case "get_series_info": answer = ((Map<String, Object>) data.get("series_info")).get(query.get("series_id")); break;
                default: answer = null;
            }
        }
        if (answer == null) {
            reply(exchange, 404, "application/json", "[]");
            return;
        }
        reply(exchange, 200, "application/json", Json.write(answer));
    }

    /** The programmes of data.epg; their times are minutes from now. */
    static void xmltv(HttpExchange exchange, Map<String, Object> data) throws IOException {
        Map<String, Object> user = user(data, query(exchange));
        if (user == null || !"Active".equals(user.get("status"))) {
            reply(exchange, 401, "text/xml", "");
            return;
        }
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Object o : (List<Object>) data.get("epg")) {
            Map<String, Object> p = (Map<String, Object>) o;
            xml.append("<programme start=\"").append(now.plusMinutes((Long) p.get("start_minutes")).format(XMLTV_TIME))
                    .append("\" stop=\"").append(now.plusMinutes((Long) p.get("stop_minutes")).format(XMLTV_TIME))
                    .append("\" channel=\"").append(escape(p.get("channel")))
                    .append("\"><title>").append(escape(p.get("title")))
                    .append("</title><desc>").append(escape(p.get("desc"))).append("</desc></programme>\n");
        }
        reply(exchange, 200, "text/xml", xml.append("</tv>\n").toString());
    }

    static Map<String, Object> user(Map<String, Object> data, Map<String, String> query) {
        for (Object o : (List<Object>) data.get("users")) {
            Map<String, Object> user = (Map<String, Object>) o;
            if (user.get("username").equals(query.get("username")) && user.get("password").equals(query.get("password"))) return user;
        }
        return null;
    }

    /** The items whose key equals value (all items when value is null). */
    static List<Map<String, Object>> filter(Object items, String key, String value) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Object o : (List<Object>) items) {
            Map<String, Object> item = (Map<String, Object>) o;
            if (value == null || value.equals(String.valueOf(item.get(key)))) kept.add(item);
        }
        return kept;
    }

    /** The ten newest items by key (epoch seconds). */
    static List<Map<String, Object>> latest(Object items, String key) {
        List<Map<String, Object>> sorted = filter(items, key, null);
        sorted.sort(Comparator.comparingLong(item -> -Long.parseLong(String.valueOf(item.get(key)))));
        return sorted.subList(0, Math.min(10, sorted.size()));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DIR + name)), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Just enough JSON: objects, arrays, strings, whole and decimal numbers, true, false, null. */
    static final class Json {
        final String text;
        int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{' || c == '[') {
                at++;
                Map<String, Object> object = new LinkedHashMap<>();
                List<Object> array = new ArrayList<>();
                skipSpace();
                if (text.charAt(at) == (c == '{' ? '}' : ']')) {
                    at++;
                } else {
                    do {
                        if (c == '{') {
                            String key = (String) value();
                            skipSpace();
                            at++; // ':'
                            object.put(key, value());
                        } else {
                            array.add(value());
                        }
                        skipSpace();
                    } while (text.charAt(at++) == ',');
                }
                return c == '{' ? object : array;
            }
            if (c == '"') {
                StringBuilder s = new StringBuilder();
                while ((c = text.charAt(++at)) != '"') {
                    if (c == '\\') {
                        c = text.charAt(++at);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
                            at += 4;
                        } else if (c == 'n') {
                            c = '\n';
                        } else if (c == 't') {
                            c = '\t';
                        }
                    }
                    s.append(c);
                }
                at++;
                return s.toString();
            }
            int start = at;
            while (at < text.length() && ",:]} \t\r\n".indexOf(text.charAt(at)) < 0) at++;
            String word = text.substring(start, at);
            switch (word) {
                case "null": return null;
                case "true": return true;
                case "false": return false;
                // A number without a dot goes to Long.valueOf, so 1e3 throws
                // NumberFormatException, though standard JSON allows it. 1.5e3 parses, because
                // Double.valueOf accepts exponents.
                default: return word.contains(".") ? (Object) Double.valueOf(word) : Long.valueOf(word);
            }
        }

        void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() == 0 ? "{" : ",").append(write(e.getKey())).append(':').append(write(e.getValue()));
                }
                return out.length() == 0 ? "{}" : out.append('}').toString();
            }
            if (value instanceof List) {
                for (Object item : (List<?>) value) out.append(out.length() == 0 ? "[" : ",").append(write(item));
                return out.length() == 0 ? "[]" : out.append(']').toString();
            }
            if (!(value instanceof String)) return String.valueOf(value);
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            return out.append('"').toString();
        }
    }
}
