// Stand-in for the app's backend (the service behind RequestInterface): a small JDK HttpServer that answers
// the five form-encoded POST endpoints from the class path data file /server/api-data.json and the posted fields.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private static final int PAGE_SIZE = 20;

    private final HttpServer http;
    private final JsonObject data;

    private ApiServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    public static ApiServer start(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/server/api-data.json"), UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer server = new ApiServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /** A request the server cannot answer; status goes into the body's envelope. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        JsonObject body;
        try {
            if (!List.of("/hsa/app/appsetting", "/hsa/app/dashboard", "/hsa/app/Appsvideo", "/hsa/app/songlist",
                    "/promoapp/api/data").contains(path)) {
                code = 404;
                throw new Failure(404, "Unknown path " + path);
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                code = 405;
                throw new Failure(405, "Method " + ex.getRequestMethod() + " not allowed");
            }
            body = answer(path, readForm(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        } catch (Failure f) {
            body = envelope(f.status, f.getMessage());
        }
        byte[] out = body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/hsa/app/appsetting": {
                JsonObject ok = envelope(200, "Success");
                ok.add("data", setting(required(form, "appId")));
                return ok;
            }
            case "/hsa/app/dashboard": {
                String appId = required(form, "appId");
                setting(appId);
                JsonArray dashboard = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    String type = c.getAsJsonObject().get("type").getAsString();
                    List<JsonObject> songs = songs(appId, type);
                    if (songs.isEmpty()) {
                        continue;
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("name", c.getAsJsonObject().get("name"));
                    entry.addProperty("type", type);
                    entry.add("songlist", array(songs.subList(0, Math.min(10, songs.size()))));
                    dashboard.add(entry);
                }
                JsonArray banner = new JsonArray();
                JsonArray paths = data.getAsJsonObject("banners").getAsJsonArray(appId);
                if (paths != null) {
                    paths.forEach(p -> banner.add(url(p.getAsString())));
                }
                JsonObject board = new JsonObject();
                board.add("Dashboard", dashboard);
                board.add("banner", banner);
                JsonObject ok = envelope(200, "Success");
                ok.add("data", board);
                return ok;
            }
            case "/hsa/app/Appsvideo": {
                String appId = required(form, "appId");
                setting(appId);
                List<JsonObject> songs = songs(appId, null);
                songs.sort(Comparator.comparingLong((JsonObject s) -> Long.parseLong(s.get("view").getAsString()))
                        .reversed());
                return list(songs.subList(0, Math.min(30, songs.size())), 0);
            }
            case "/hsa/app/songlist": {
                String appId = required(form, "appId");
                String type = required(form, "type");
                setting(appId);
                boolean known = false;
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    known |= c.getAsJsonObject().get("type").getAsString().equals(type);
                }
                if (!known) {
                    throw new Failure(404, "Unknown category type " + type);
                }
                int page;
                try {
                    page = Integer.parseInt(form.getOrDefault("page", "1"));
                } catch (NumberFormatException e) {
                    throw new Failure(400, "Bad page " + form.get("page"));
                }
                List<JsonObject> songs = songs(appId, type);
                int from = (page - 1) * PAGE_SIZE;
                if (page < 1 || from >= songs.size()) {
                    throw new Failure(404, "No songs on page " + page);
                }
                int to = Math.min(from + PAGE_SIZE, songs.size());
                return list(songs.subList(from, to), to < songs.size() ? page + 1 : 0);
            }
            default: {
                required(form, "deviceId");
                String own = required(form, "packageName");
                JsonArray splash = new JsonArray();
                for (JsonElement p : data.getAsJsonArray("promotions")) {
                    JsonObject promo = p.getAsJsonObject().deepCopy();
                    if (!promo.get("packageName").getAsString().equals(own)) {
                        promo.addProperty("icon", url(promo.get("icon").getAsString()));
                        promo.addProperty("banner", url(promo.get("banner").getAsString()));
                        splash.add(promo);
                    }
                }
                JsonObject ok = envelope(200, "Success");
                ok.add("splash", splash);
                return ok;
            }
        }
    }

    /** Image paths of the data file are answered as absolute URLs on this server. */
    private String url(String path) {
        return baseUrl() + path;
    }

    private static JsonObject envelope(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject list(List<JsonObject> items, int next) {
        JsonObject ok = envelope(200, "Success");
        ok.add("data", array(items));
        ok.addProperty("next", next);
        return ok;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String required(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "Missing field " + name);
        }
        return value;
    }

    private JsonObject setting(String appId) {
        for (JsonElement s : data.getAsJsonArray("settings")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(appId)) {
                return s.getAsJsonObject();
            }
        }
        throw new Failure(404, "Unknown appId " + appId);
    }

    /** The app's songs in data file order, of one category type or (type null) all; img made absolute. */
    private List<JsonObject> songs(String appId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("appId").getAsString().equals(appId)
                    && (type == null || s.get("type").getAsString().equals(type))) {
                JsonObject copy = s.deepCopy();
                copy.addProperty("img", url(s.get("img").getAsString()));
                out.add(copy);
            }
        }
        return out;
    }

    private static Map<String, String> readForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                form.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }
}
