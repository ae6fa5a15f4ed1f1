/*
 * The A/B group of the desktop/float panel ("A", "B", "C"), from the A/B values in the settings.
 */
package com.elbebex.feed.desktop.abtest;

import com.elbebex.taichi.TaiChiApi;

public class AbTestManager {
    public static String getGroup() {
        return TaiChiApi.getString("V1_LSKEY_PSEUDO_FLOAT", "A");
    }
}
