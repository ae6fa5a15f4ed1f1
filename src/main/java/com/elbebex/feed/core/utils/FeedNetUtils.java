/*
 * The feed's test groups from the A/B values: the pseudo (panel) test and the install-report
 * test; TEST_GROUP is the group that gets the tested behaviour.
 */
package com.elbebex.feed.core.utils;

import com.elbebex.taichi.TaiChiApi;

public class FeedNetUtils {
    public static final String TEST_GROUP = "B";

    public static String getPseudoTestGroup() {
        return TaiChiApi.getString("V1_LSKEY_PSEUDO_TEST", "A");
    }

    public static String getInstallTestGroup() {
        return TaiChiApi.getString("V1_LSKEY_INSTALL_TEST", "A");
    }
}
