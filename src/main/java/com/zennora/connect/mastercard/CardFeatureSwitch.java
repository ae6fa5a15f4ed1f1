/*
 * Turns two experiment switches read through TaiChiApi into cached booleans, each enabled only
 * when its key returns "B"; the default "A" leaves it off. The value is computed on the first call
 * and kept for the process, so later switch changes are not picked up.
 */
package com.zennora.connect.mastercard;

import com.elbebex.core.AppVariant;
import com.elbebex.taichi.TaiChiApi;
import framework.core.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class CardFeatureSwitch {

    /**
     * 开启56215 Master 卡
     */
    private static AtomicBoolean enable56215Flag;

    private static AtomicBoolean enable56358Flag;

    /**
     * 是否满足56215需求的开关判断
     */
    public static boolean isEnabled56215() {
        if (enable56215Flag == null) {
            // Any value other than "B", such as "C", leaves the feature off.
            enable56215Flag = new AtomicBoolean("B".equals(TaiChiApi.getString("V1_LSKEY_56215", "A")));
        }
        Logger.log("xxxx....enable56215 " + enable56215Flag.get());
        return enable56215Flag.get();
    }

    /**
     * 是否满足56358需求的开关判断
     */
    public static boolean isEnabled56358() {
        if (enable56358Flag == null) {
            // When AppVariant.isWZWifi() is true, the flag is cached as false without consulting
            // TaiChiApi.
            if (AppVariant.isWZWifi()) {

                enable56358Flag = new AtomicBoolean(false);
            } else {
                enable56358Flag = new AtomicBoolean("B".equals(TaiChiApi.getString("V1_LSKEY_56358", "A")));

            }

        }
        Logger.log("enable56358 " + enable56358Flag.get());
        return enable56358Flag.get();
    }
}
