/*
 * Which variant of the app this build is; the "wzwifi" variant (settings feature "wzwifi") has no
 * connected-window promo.
 */
package com.elbebex.core;

public class AppVariant {

    public static boolean isWZWifi() {
        return FeatureConfig.getInstance().isEnabled("wzwifi", false);
    }
}
