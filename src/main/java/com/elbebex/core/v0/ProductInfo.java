/*
 * Describes this app to the v0 packet server: the frame header names the interface called and the
 * client, and the extension block carries the app and system versions. Both are UTF-8 JSON.
 */
package com.elbebex.core.v0;

import android.os.Build;

import com.elbebex.core.CoreApp;

import framework.core.app.AppContextHolder;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
    private static final ProductInfo INSTANCE = new ProductInfo();

    public static ProductInfo getInstance() {
        return INSTANCE;
    }

    public byte[] buildHeader(String interfaceCode) {
        JSONObject header = new JSONObject();
        try {
            header.put("pid", interfaceCode);
            header.put("appId", AppContextHolder.getAppContext().getPackageName());
            header.put("dhid", CoreApp.getServer().getClientId());
            header.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return header.toString().getBytes(StandardCharsets.UTF_8);
    }

    public byte[] buildExtension() {
        JSONObject ext = new JSONObject();
        try {
            ext.put("verCode", AppContextHolder.getVersionCode());
            ext.put("os", "android");
            ext.put("osVer", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ext.toString().getBytes(StandardCharsets.UTF_8);
    }
}
