/*
 * Whether a share prompt may hand over to the share-rule detail screen: the settings' feature
 * "sharerule" must be on, and a network must be up to send the rule.
 */
package com.elbebex.core.sharerule;

import android.content.Context;

import com.elbebex.core.FeatureConfig;

import framework.core.network.NetworkState;

public class ShareRuleConfig {

    public static boolean isEnabled() {
        return FeatureConfig.getInstance().isEnabled("sharerule", false);
    }

    public static boolean isSupported(Context context) {
        return NetworkState.isNetworkConnected(context);
    }
}
