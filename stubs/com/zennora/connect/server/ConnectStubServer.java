/*
 * Stand-in for the Wi-Fi share and password-query server (and the internet probe host) on
 * 127.0.0.1. It keeps the passwords shared with it, per SSID and BSSID:
 *   POST /share  {ssid, bssid, security, pwd, ...}  stores the password; retCd "0", or "-1" when
 *                ssid or pwd is missing;
 *   POST /query  {scene, aps:[{ssid, bssid, security}]}  answers {retCd "0", tag = scene,
 *                aps = the asked ones it holds, with pwd, extra "found/asked"};
 *   GET /generate_204  answers 204.
 * start() listens on the port of the settings' "server" > "connect" address; when another run
 * holds that port it takes a free one and points "connect" and "probe" at it.
 */
package com.zennora.connect.server;

import com.elbebex.core.config.ConfigManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectStubServer {
    private static ConnectStubServer running;
    private final Map<String, JSONObject> shared = new HashMap<>();
    private HttpServer server;

    public static synchronized ConnectStubServer start() throws IOException {
        JSONObject servers = ConfigManager.getInstance().getSection("server");
        if (running == null) {
            ConnectStubServer s = new ConnectStubServer();
            try {
                s.listen(URI.create(servers.optString("connect")).getPort());
            } catch (BindException e) {
                s.listen(0);
            }
            running = s;
        }
        String url = "http://127.0.0.1:" + running.server.getAddress().getPort();
        try {
            servers.put("connect", url).put("probe", url);
        } catch (Exception e) {
            throw new IOException(e);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    String path = ex.getRequestURI().getPath();
                    if (path.equals("/generate_204")) {
                        ex.sendResponseHeaders(204, -1);
                    } else if (path.equals("/share")) {
                        reply(ex, share(read(ex)));
                    } else if (path.equals("/query")) {
                        reply(ex, query(read(ex)));
                    } else {
                        ex.sendResponseHeaders(404, -1);
                    }
                } catch (Exception e) {
                    ex.sendResponseHeaders(400, -1);
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    private synchronized JSONObject share(JSONObject req) throws Exception {
        String ssid = req.optString("ssid");
        String pwd = req.optString("pwd");
        if (ssid.isEmpty() || pwd.isEmpty()) {
            return new JSONObject().put("retCd", "-1").put("retMsg", "ssid and pwd are needed");
        }
        shared.put(ssid + "|" + req.optString("bssid"), new JSONObject().put("ssid", ssid)
                .put("bssid", req.optString("bssid")).put("security", req.optInt("security")).put("pwd", pwd));
        return new JSONObject().put("retCd", "0").put("retMsg", "shared");
    }

    private synchronized JSONObject query(JSONObject req) throws Exception {
        JSONArray asked = req.optJSONArray("aps");
        JSONArray found = new JSONArray();
        int n = asked == null ? 0 : asked.length();
        for (int i = 0; i < n; i++) {
            JSONObject ap = asked.getJSONObject(i);
            JSONObject known = shared.get(ap.optString("ssid") + "|" + ap.optString("bssid"));
            if (known != null) {
                found.put(known);
            }
        }
        return new JSONObject().put("retCd", "0").put("retMsg", "ok").put("tag", req.optString("scene"))
                .put("aps", found).put("extra", found.length() + "/" + n);
    }

    private static JSONObject read(HttpExchange ex) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                data.write(buf, 0, n);
            }
        }
        return new JSONObject(new String(data.toByteArray(), StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
