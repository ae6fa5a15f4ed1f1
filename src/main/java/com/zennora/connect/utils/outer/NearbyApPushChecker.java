/*
 * Decides whether a nearby access point push may be shown. Three conditions must hold: this
 * client's A/B bucket must be "0", OuterStore must not be disabled, and today's count must be
 * below the bottom limit.
 */
package com.zennora.connect.utils.outer;

import com.elbebex.core.CoreApp;
import com.elbebex.core.Analytics;
import com.elbebex.core.config.ConfigManager;
import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import org.json.JSONObject;

public class NearbyApPushChecker {
    
    /**
     * The bucket comes from the comma list in "abtest1" (default "1,1"), picked by the client id
     * hash modulo the list length. With "0,1" and a hash of -7, abs gives 7, 7 % 2 = 1, bucket
     * "1", so the result is false. Entries other than "0" or "1" and any exception leave the
     * result "1", which is false. A hash of Integer.MIN_VALUE stays negative under abs, so the
     * index is out of bounds and is caught.
     */
    private static boolean isAbTestEnabled() {
        String result = "1";
        try {
            ConfigManager cm = ConfigManager.getInstance(AppContextHolder.getAppContext());
            JSONObject json = cm.getConfig("nearbyap2");
            String value = "1,1";
            if (json != null) {
                value = json.optString("abtest1", "1,1");;
            }

            String[] values = value.split(",");

            int hashcode = CoreApp.getServer().getClientId().hashCode();
            int index = Math.abs(hashcode) % values.length;

            String test = values[index];
            if ("0".equals(test) || "1".equals(test)) {
                result = test;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return "0".equals(result);
    }

    public boolean shouldShowNearbyPush() {
        // The && chain short-circuits, so the counter and limit are read only after the A/B and
        // disabled checks pass. "needpush1" is logged only for a true result.
        boolean result = isAbTestEnabled() && !OuterStore.isDisabled()
                && NearbyApCounter.getDailyCount() < NearbyApCounter.getBottomLimit();

        if (result){
            Analytics.onEvent("needpush1");
        }
        return result;
    }
    
}
