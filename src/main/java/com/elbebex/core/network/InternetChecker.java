/*
 * Checks whether the internet can be reached over the current network by asking the probe host
 * (settings "server" > "probe") for /generate_204. The callback runs on the main thread with code
 * 1 and data Integer 1 when the probe answered 204, Integer 0 otherwise.
 */
package com.elbebex.core.network;

import android.os.Handler;
import android.os.Looper;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.v0.packet.Callback;

import java.net.HttpURLConnection;
import java.net.URL;

public class InternetChecker {
    private static InternetChecker instance;

    public static synchronized InternetChecker getInstance() {
        if (instance == null) {
            instance = new InternetChecker();
        }
        return instance;
    }

    public void check(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int online = probe() ? 1 : 0;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.run(1, null, online);
                    }
                });
            }
        }, "InternetChecker").start();
    }

    private boolean probe() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ConfigManager.getInstance().getSection("server").optString("probe") + "/generate_204").openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            return conn.getResponseCode() == 204;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
