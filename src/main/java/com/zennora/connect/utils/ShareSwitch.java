/*
 * Whether shares go through ShareApExtTask with its extended fields (settings feature
 * "share_ext") instead of ShareApTask.
 */
package com.zennora.connect.utils;

import com.elbebex.core.FeatureConfig;

public class ShareSwitch {

    public static boolean isExtTaskEnabled() {
        return FeatureConfig.getInstance().isEnabled("share_ext", false);
    }
}
