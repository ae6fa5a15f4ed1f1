/*
 * Tells a usable SSID from the placeholders the system reports for hidden or unknown networks.
 */
package com.elbebex.core.wifi;

import android.text.TextUtils;

public class SsidUtils {

    public static boolean isValidSsid(String ssid) {
        return !TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid) && !"0x".equals(ssid);
    }
}
