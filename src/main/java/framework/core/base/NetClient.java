/*
 * The app's HTTP client: posts a body to a URL and returns the reply bytes, or null when the
 * request fails or the server does not answer 200. The callback hears the HTTP code and any
 * exception.
 */
package framework.core.base;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetClient {
    private static final int TIMEOUT = 15000;

    public interface Callback {
        void onResult(int code);

        void onException(Exception e);

        void onProgress(int current);

        void onRetry(int retryCount);

        void onRetryResult(int code, int retryCount);

        void onRetryStart(int code, int retryCount);
    }

    public static byte[] post(String url, byte[] body, Map<String, String> headers, Callback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (callback != null) {
                callback.onResult(code);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                    if (callback != null) {
                        callback.onProgress(reply.size());
                    }
                }
            }
            return reply.toByteArray();
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
