/*
 * Stand-in for the connectivity probe host that NetworkCheckTask calls (setting store.video_netcheck_url):
 * a JDK HTTP server on 127.0.0.1 that answers every GET with the single byte "0", the answer of a
 * working network.
 */
package netcheck;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class NetCheckServer {
    private final HttpServer http;

    private NetCheckServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            byte[] body = "0".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    /** Starts a server on the port (0 for any free one). */
    public static NetCheckServer start(int port) throws IOException {
        return new NetCheckServer(port);
    }

    /** The probe address for the setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/cp.a";
    }

    public void stop() {
        http.stop(0);
    }
}
