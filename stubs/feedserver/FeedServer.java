/*
 * Stand-in for the app's feed server on 127.0.0.1 (JDK HTTP server). It takes the two kinds of
 * request the app sends: signed forms (pid, ed = request JSON, ts, sign = md5 of pid + ts + ed), as
 * FeedRequestUtils and Server.signParams build them, and v0 packets (PacketCodec frames) carrying a
 * protobuf body, as Server.buildRequestBody builds them. Each is answered by the handler registered
 * under its pid or interface code, from the request and the data in FeedData; packet answers go
 * back in a v0 response frame. To add a request kind: write a FeedServer.Handler in this folder and
 * add one register(...) line to the constructor. GETs under /apk/ fetch the apps' files (ApkHandler).
 */
package feedserver;

import com.elbebex.core.v0.Crypto;
import com.elbebex.core.v0.packet.GzipUtils;
import com.elbebex.core.v0.packet.PacketCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class FeedServer {
    /** Answers one request kind; returns the reply body (JSON text for forms, a message for packets). */
    public interface Handler {
        byte[] handle(FeedCall call) throws Exception;
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final FeedData data;
    private HttpServer http;

    public FeedServer(FeedData data) {
        this.data = data;
        register(CdsTrafficHandler.PID, new CdsTrafficHandler());
        register(NewsHandler.PID, new NewsHandler());
        register(AdsHandler.PID, new AdsHandler());
        register(ChannelsHandler.PID, new ChannelsHandler());
        register(ChannelsHandler.TAGS_PID, new ChannelsHandler());
        register(RelateHandler.PID, new RelateHandler());
        register(RelateHandler.HOTWORD_PID, new RelateHandler());
    }

    /** Starts a server with the data of feeddata.json on the port (0 for any free one). */
    public static FeedServer start(int port) throws IOException {
        FeedServer server = new FeedServer(FeedData.load());
        server.listen(port);
        return server;
    }

    public void register(String pid, Handler handler) {
        handlers.put(pid, handler);
    }

    /** The address the "server" settings point the app at. */
    public String getUrl() {
        return address() + "/feed";
    }

    private String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext(ApkHandler.PATH, new ApkHandler(data));
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        byte[] reply;
        try {
            if (type != null && type.startsWith("application/octet-stream")) {
                reply = answerPacket(body);
            } else {
                reply = answerForm(new String(body, StandardCharsets.UTF_8));
                if (reply == null) {
                    status = 403;
                    reply = new byte[0];
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** A signed form: null when the signature does not match. */
    private byte[] answerForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String pid = form.get("pid");
        String ed = form.get("ed");
        if (pid == null || ed == null || !md5(pid + form.get("ts") + ed).equals(form.get("sign"))) {
            return null;
        }
        Handler handler = handlers.get(pid);
        if (handler == null) {
            return new JSONObject().put("retCd", "-1").put("retMsg", "unknown pid " + pid).toString()
                    .getBytes(StandardCharsets.UTF_8);
        }
        return handler.handle(new FeedCall(pid, new JSONObject(ed), null, data, address()));
    }

    /**
     * A v0 request frame: 0, header length, JSON header, then the encrypted, gzipped payload
     * (count, extension length, extension, then type, length, data per entry). The first entry is
     * the request message.
     */
    private byte[] answerPacket(byte[] frame) throws Exception {
        int headerLength = PacketCodec.decodeInt(Arrays.copyOfRange(frame, 1, 5));
        JSONObject header = new JSONObject(new String(frame, 5, headerLength, StandardCharsets.UTF_8));
        byte[] payload = Crypto.decrypt(Arrays.copyOfRange(frame, 5 + headerLength, frame.length));
        if (payload == null) {
            return errorFrame(400, "undecryptable payload");
        }
        payload = GzipUtils.decompress(payload);
        int pos = 1 + 4 + PacketCodec.decodeInt(Arrays.copyOfRange(payload, 1, 5));
        int entryType = PacketCodec.decodeInt(Arrays.copyOfRange(payload, pos, pos + 4));
        int length = PacketCodec.decodeInt(Arrays.copyOfRange(payload, pos + 4, pos + 8));
        byte[] content = Arrays.copyOfRange(payload, pos + 8, pos + 8 + length);

        String pid = header.optString("pid");
        Handler handler = handlers.get(pid);
        if (handler == null) {
            return errorFrame(404, "unknown interface " + pid);
        }
        byte[] answer = handler.handle(new FeedCall(pid, null, content, data, address()));

        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(1);
        packet.write(PacketCodec.encodeInt(entryType));
        packet.write(PacketCodec.encodeInt(answer.length));
        packet.write(answer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PacketCodec.encodeInt(0));
        out.write(1); // compressed
        out.write(0); // delimiter
        out.write(Crypto.encrypt(GzipUtils.compress(packet.toByteArray())));
        return out.toByteArray();
    }

    private static byte[] errorFrame(int status, String message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PacketCodec.encodeInt(status));
        out.write(message.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
