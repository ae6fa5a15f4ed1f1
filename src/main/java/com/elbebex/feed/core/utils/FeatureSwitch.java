/*
 * Reads the feed's A/B switches from TaiChi: a switch is enabled in its experiment variant "B", and
 * supported in any variant other than the control "A".
 */
package com.elbebex.feed.core.utils;

import com.elbebex.taichi.TaiChiApi;

public class FeatureSwitch {

    public static String getValue(String key) {
        return TaiChiApi.getString(key, "A");
    }

    public static boolean isEnabled(String key) {
        return "B".equals(getValue(key));
    }

    public static boolean isSupported(String key) {
        return !"A".equals(getValue(key));
    }
}
