/*
 * Stand-in for the Pangle (CSJ) SDK's TTAdNative: loads feed ads for an AdSlot and answers its
 * FeedAdListener. The real SDK is not served; see TTAdSdk for what the stand-in answers.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
