/*
 * Serves the files of the feed server stand-in's app ads (the "apps" list of feeddata.json): a GET
 * of an app's download path answers with its "size" bytes, generated from the path; any other path
 * is 404. The bytes stand in for the apk, which nothing here installs.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public class ApkHandler implements HttpHandler {
    public static final String PATH = "/apk/";
    private final FeedData data;

    public ApkHandler(FeedData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int size = -1;
        for (JSONObject app : data.list("apps", null)) {
            if (path.equals(app.optString("downloadUrl"))) {
                size = app.optInt("size");
            }
        }
        if (size < 0) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (path.charAt(i % path.length()) + i);
        }
        exchange.sendResponseHeaders(200, size);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
