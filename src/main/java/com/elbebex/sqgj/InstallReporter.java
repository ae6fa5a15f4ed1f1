/*
 * Reports finished downloads and every added package to analytics.
 */
package com.elbebex.sqgj;

import android.content.Context;
import android.content.Intent;

import com.elbebex.core.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReporter {
    public static void reportDownloadComplete(Context context, String downloadKey) {
        report("install_dlcomplete", "key", downloadKey);
    }

    public static void reportInstall(Context context, Intent intent, String pkg) {
        report("install_added", "pkg", pkg);
    }

    private static void report(String event, String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a string value always fits
        }
        Analytics.onEvent(event, json);
    }
}
