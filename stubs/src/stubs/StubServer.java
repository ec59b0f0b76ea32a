// Stand-in server for the three web APIs the app calls (see the class comment below).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the three web APIs the app calls (Trefle, Pl@ntNet identify, the news API): one
 * HTTP server on loopback. Trefle answers under api/v1/plants, Pl@ntNet under v2/identify, the
 * news API under v2/everything, so one base URL serves all three. It also serves the small
 * placeholder pictures (images/) and article pages (articles/) that its data files link to.
 * Data comes from stubs/data.
 */
public final class StubServer {

    private final HttpServer server;
    private final String baseUrl;

    private StubServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        TrefleStub trefle = new TrefleStub(load("trefle-plants.json"));
        PlantNetStub plantNet = new PlantNetStub(load("plantnet-species.json"));
        NewsStub news = new NewsStub(load("news-articles.json"));
        server.createContext("/api/v1/plants/", trefle::handle);
        server.createContext("/v2/identify/", plantNet::handle);
        server.createContext("/v2/everything", news::handle);
        server.createContext("/images/", StubServer::image);
        server.createContext("/articles/", exchange -> send(exchange, 200, "text/html",
                ("<html><body><h1>Article " + exchange.getRequestURI().getPath().substring(10)
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer stub = new StubServer(http);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject load(String name) {
        try {
            String text = new String(Files.readAllBytes(
                    Paths.get("stubs/data", name)), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stub data " + name, e);
        }
    }

    /** A 16x16 PNG of one colour derived from the requested name. */
    private static void image(HttpExchange exchange) throws IOException {
        BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color colour = new Color(exchange.getRequestURI().getPath().hashCode() | 0x404040);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                picture.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The decoded query parameters of a request (last value wins). */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A positive int parameter, or the fallback when it is absent or not a positive number. */
    static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            int value = Integer.parseInt(params.getOrDefault(name, ""));
            return value > 0 ? value : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
