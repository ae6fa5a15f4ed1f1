/*
 * Address of the file that the speed test downloads, from the "speedtest" server setting.
 */
package com.elbebex.wifitools.common;

import android.content.Context;

import com.elbebex.core.config.ConfigManager;

public class SpeedTestUrls {
    public static String getDownloadUrl(Context context) {
        return ConfigManager.getInstance(context).getSection("server").optString("speedtest", null);
    }
}
