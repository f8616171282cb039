// Stand-in for the Spotify Web API (api.spotify.com), which SpotifyService calls with Volley: a small local HTTP
// server on this machine that answers the five GET calls the app makes (/v1/me, /v1/me/player/recently-played,
// /v1/me/playlists, /v1/me/top/tracks, /v1/search?q=..) in the Web API's JSON shape, built
// from library.json beside this file. A call without "Authorization: Bearer <token>" gets 401, a search without q 400. Album and
// playlist images are one plain square served from /images/. Runs: `java -cp <classes>:<android-all jar>
// spotifyapi.LocalSpotifyApi [port] [library.json]` (port 8765 is SpotifyService.apiUrl's default); tests call
// start(0, file) and point SpotifyService.apiUrl at url().
package spotifyapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * One handler serves every path from the parsed library and one solid-colour PNG made at start;
 * answers follow the Web API's JSON shape but carry fewer fields than the real service returns.
 */
public class LocalSpotifyApi {
    private final HttpServer server;
    private final JSONObject library;
    private final byte[] image;

    private LocalSpotifyApi(HttpServer server, JSONObject library, byte[] image) {
        this.server = server;
        this.library = library;
        this.image = image;
    }

    public static void main(String[] args) throws Exception {
        LocalSpotifyApi api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                new File(args.length > 1 ? args[1] : "stubs/spotifyapi/library.json"));
        System.out.println("Spotify Web API stand-in at " + api.url());
    }

    /** Serves the library on 127.0.0.1 at this port (0: any free one). */
    public static LocalSpotifyApi start(int port, File libraryFile) throws IOException, JSONException {
        // The file's first line is a comment: the JSON starts on the next line.
        String text = new String(Files.readAllBytes(libraryFile.toPath()), StandardCharsets.UTF_8);
        JSONObject library = new JSONObject(text.substring(text.indexOf('\n') + 1));
        BufferedImage square = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                square.setRGB(x, y, 0x1DB954);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(square, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalSpotifyApi api = new LocalSpotifyApi(server, library, png.toByteArray());
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    /** The base URL SpotifyService.apiUrl takes, e.g. http://127.0.0.1:8765. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", image);
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty Bearer value passes; the Web API also answers 401 to an invalid or
            // expired token.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                sendJson(exchange, 401, new JSONObject().put("error",
                        new JSONObject().put("status", 401).put("message", "No token provided")));
                return;
            }
            JSONArray tracks = library.getJSONArray("tracks");
            JSONArray items = new JSONArray();
            switch (path) {
                case "/v1/me":
                    sendJson(exchange, 200, new JSONObject().put("display_name", library.getString("user")));
                    return;
                case "/v1/me/player/recently-played":
                    JSONArray recent = library.getJSONArray("recent");
                    for (int i = 0; i < recent.length(); i++) {
                        // Each history item holds only the track; the Web API's items also carry
                        // played_at and context.
                        items.put(new JSONObject().put("track", track(exchange, tracks.getJSONObject(recent.getInt(i)))));
                    }
                    break;
                case "/v1/me/top/tracks":
                    JSONArray top = library.getJSONArray("top");
                    for (int i = 0; i < top.length(); i++) {
                        items.put(track(exchange, tracks.getJSONObject(top.getInt(i))));
                    }
                    break;
                case "/v1/me/playlists":
                    JSONArray playlists = library.getJSONArray("playlists");
                    for (int i = 0; i < playlists.length(); i++) {
                        JSONObject p = playlists.getJSONObject(i);
                        items.put(new JSONObject().put("name", p.getString("name"))
                                .put("uri", "spotify:playlist:" + p.getString("id"))
                                .put("images", images(exchange, p.getString("id"), 1))
                                .put("owner", new JSONObject().put("display_name", p.getString("owner"))));
                    }
                    break;
                // The type parameter is ignored and only tracks are searched, by lower-cased
                // substring of name, artist and album; the Web API requires type.
                case "/v1/search":
                    String q = query(exchange, "q", "").toLowerCase(Locale.ROOT);
                    if (q.isEmpty()) {
                        sendJson(exchange, 400, new JSONObject().put("error",
                                new JSONObject().put("status", 400).put("message", "No search query")));
                        return;
                    }
                    for (int i = 0; i < tracks.length(); i++) {
                        JSONObject t = tracks.getJSONObject(i);
                        String all = (t.getString("name") + " " + t.getString("artist") + " " + t.getString("album")).toLowerCase(Locale.ROOT);
                        if (all.contains(q)) {
                            items.put(track(exchange, t));
                        }
                    }
                    sendJson(exchange, 200, new JSONObject().put("tracks", new JSONObject().put("items", items)));
                    return;
                default:
                    sendJson(exchange, 404, new JSONObject().put("error",
                            new JSONObject().put("status", 404).put("message", "Service not found")));
                    return;
            }
            // Lists come back as bare items; the Web API wraps each list in a paging object that
            // adds limit, next and other fields, and honours a limit parameter.
            sendJson(exchange, 200, new JSONObject().put("items", items));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A track in the Web API's shape: name, uri, artists[{name}], album{name, images (3)}. */
    private JSONObject track(HttpExchange exchange, JSONObject t) throws JSONException {
        return new JSONObject().put("name", t.getString("name"))
                .put("uri", "spotify:track:" + t.getString("id"))
                .put("artists", new JSONArray().put(new JSONObject().put("name", t.getString("artist"))))
                .put("album", new JSONObject().put("name", t.getString("album")).put("images", images(exchange, t.getString("id"), 3)));
    }

    private JSONArray images(HttpExchange exchange, String id, int count) throws JSONException {
        JSONArray images = new JSONArray();
        for (int i = 0; i < count; i++) {
            // Every copy has the same URL and no width or height, unlike the Web API's image
            // objects.
            images.put(new JSONObject().put("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + id + ".png"));
        }
        return images;
    }

    private static String query(HttpExchange exchange, String name, String fallback) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return fallback;
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
