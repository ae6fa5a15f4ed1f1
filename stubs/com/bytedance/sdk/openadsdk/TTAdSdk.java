/*
 * Stand-in for the Pangle (CSJ) SDK's entry point TTAdSdk. The real SDK is not served and no network
 * is used: a load answers on the main thread, with an error when the slot has no code id, else with
 * as many plain large-image ads as the slot asks for (none for a count of 0), each titled after its
 * code id and position.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdSdk {
    private static final int IMAGE_MODE_LARGE_IMG = 3;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(adSlot.getCodeId())) {
                                listener.onError(40004, "code id is empty");
                                return;
                            }
                            List<TTFeedAd> ads = new ArrayList<>();
                            for (int i = 1; i <= adSlot.getAdCount(); i++) {
                                ads.add(new PlainFeedAd("CSJ " + adSlot.getCodeId() + " #" + i));
                            }
                            listener.onFeedAdLoad(ads);
                        }
                    });
                }
            };
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static class PlainFeedAd implements TTFeedAd {
        private final String title;

        PlainFeedAd(String title) {
            this.title = title;
        }

        @Override
        public int getImageMode() {
            return IMAGE_MODE_LARGE_IMG;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
