/*
 * Stand-in for the Pangle (CSJ) SDK's TTFeedAd: one loaded native feed ad, with its image mode and
 * title.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
    int getImageMode();

    String getTitle();
}
