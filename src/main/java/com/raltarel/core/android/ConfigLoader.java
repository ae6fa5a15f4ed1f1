/*
 * Loads a settings file shipped in the app's assets (a JSON object) as a ConfigStore; null when the
 * file is missing or unreadable.
 */
package com.raltarel.core.android;

import android.content.Context;

import com.elbebex.core.ConfigStore;

import framework.core.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ConfigLoader {
    public static ConfigStore load(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new ConfigStore(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            Logger.debug("no config " + name + ": " + e);
            return null;
        }
    }
}
