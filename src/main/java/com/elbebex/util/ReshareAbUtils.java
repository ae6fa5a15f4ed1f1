/*
 * Experiment switches of the reshare prompt: the custom guide layout (feature "reshare_guide") and
 * texts taken from the remote config (feature "reshare_text"); both off unless set.
 */
package com.elbebex.util;

import com.elbebex.core.FeatureConfig;

public class ReshareAbUtils {

    public static boolean isGuideEnabled() {
        return FeatureConfig.getInstance().isEnabled("reshare_guide", false);
    }

    public static boolean isConfigTextEnabled() {
        return FeatureConfig.getInstance().isEnabled("reshare_text", false);
    }
}
