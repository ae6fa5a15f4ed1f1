/*
 * Stand-in for the app's own ad exchange, which the nine-grid AdLoader asks for its icon ads: a small
 * HTTP server on 127.0.0.1 (the "feednavihost" setting points at its /adx on port 18470; when that
 * port is taken, by another run on the same machine, it takes a free one and points the setting there). For a known slot (di 177 or
 * 205) it answers as many ads as the request's n and pos ask for, taken in turn from the advertisers it
 * holds, each with a picture (/img/<id>, a solid PNG), a landing page (/landing/<id>), a deep link for
 * every third advertiser, and tracking URLs (/track?ev=..&ad=..) whose hits it counts.
 */
package adexchange;

import com.elbebex.core.config.ConfigManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class AdExchangeServer {
    public static final int PORT = 18470;

    /** Advertiser id, title and the colour of its picture. */
    private static final String[][] ADVERTISERS = {
            {"101", "Fresh Fruit", "e53935"}, {"102", "City Taxi", "fdd835"}, {"103", "Book Club", "3949ab"},
            {"104", "Pizza Now", "fb8c00"}, {"105", "Gym Pass", "43a047"}, {"106", "Music Box", "8e24aa"},
            {"107", "Photo Lab", "00897b"}, {"108", "Pet Care", "6d4c41"}, {"109", "Travel Go", "1e88e5"},
            {"110", "Game Hub", "d81b60"}, {"111", "News Daily", "546e7a"}, {"112", "Coffee Bar", "795548"},
            {"113", "Flower Shop", "ec407a"}, {"114", "Bike Rent", "7cb342"},
    };

    private static AdExchangeServer instance;

    private final HttpServer server;
    private final String base;
    private final AtomicInteger nextAdvertiser = new AtomicInteger();
    private final Map<String, AtomicInteger> trackCounts = new ConcurrentHashMap<String, AtomicInteger>();

    private AdExchangeServer() throws IOException {
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server = bound;
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/adx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerAds(exchange);
            }
        });
        server.createContext("/track", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String event = query.get("ev");
                trackCounts.putIfAbsent(event, new AtomicInteger());
                trackCounts.get(event).incrementAndGet();
                send(exchange, 200, "text/plain", new byte[0]);
            }
        });
        server.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] advertiser = find(lastSegment(exchange));
                if (advertiser == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", solidPng(Integer.parseInt(advertiser[2], 16)));
                }
            }
        });
        server.createContext("/landing/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] advertiser = find(lastSegment(exchange));
                if (advertiser == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    String page = "<html><body><h1>" + advertiser[1] + "</h1></body></html>";
                    send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    /** Starts the server once per process, points the setting at it and returns it. */
    public static synchronized AdExchangeServer start() throws IOException {
        if (instance == null) {
            instance = new AdExchangeServer();
        }
        try {
            ConfigManager.getInstance().getSection("config").put("feednavihost", instance.base + "/adx");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return instance;
    }

    public String getBase() {
        return base;
    }

    public int getTrackCount(String event) {
        AtomicInteger count = trackCounts.get(event);
        return count == null ? 0 : count.get();
    }

    private void answerAds(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String slot = query.get("di");
        if (slot == null) {
            send(exchange, 400, "text/plain", "di missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONArray ads = new JSONArray();
        if ("177".equals(slot) || "205".equals(slot)) {
            String[] positions = query.containsKey("pos") ? query.get("pos").split("_") : new String[0];
            int count = Math.min(parseInt(query.get("n")), positions.length);
            int first = nextAdvertiser.getAndAdd(count);
            try {
                for (int i = 0; i < count; i++) {
                    ads.put(buildAd(ADVERTISERS[(first + i) % ADVERTISERS.length], positions[i]));
                }
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        }
        String body = "{\"ads\":" + ads.toString() + "}";
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject buildAd(String[] advertiser, String position) throws org.json.JSONException {
        String id = advertiser[0];
        JSONObject sub = new JSONObject();
        sub.put("title", advertiser[1]);
        sub.put("image_urls", new JSONArray().put(base + "/img/" + id));
        sub.put("landing_url", base + "/landing/" + id);
        sub.put("deeplink_url", Integer.parseInt(id) % 3 == 0 ? "adx" + id + "://open#Intent;scheme=adx" + id + ";end" : "");
        sub.put("deeplink_click_urls", new JSONArray().put(track("deeplink", id)));
        sub.put("click_urls", new JSONArray().put(track("click", id)));
        sub.put("show_urls", new JSONArray().put(track("show", id)));
        sub.put("inview_urls", new JSONArray().put(track("inview", id)));
        JSONObject ad = new JSONObject();
        ad.put("pos", position);
        ad.put("ad_material_type", 0);
        ad.put("wifi_click", track("wifi_click", id));
        ad.put("wifi_show", track("wifi_show", id));
        ad.put("sub_ads", new JSONArray().put(sub));
        return ad;
    }

    private String track(String event, String id) {
        return base + "/track?ev=" + event + "&ad=" + id;
    }

    private static String[] find(String id) {
        for (String[] advertiser : ADVERTISERS) {
            if (advertiser[0].equals(id)) {
                return advertiser;
            }
        }
        return null;
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A 24 x 24 PNG of one colour. */
    private static byte[] solidPng(int rgb) throws IOException {
        int size = 24;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            data.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
