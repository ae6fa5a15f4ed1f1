/*
 * Requests feed ads from the Csj SDK and wraps each one in a CsjFeedItem. The item carries the
 * whole request info plus channel, channel id, scene and the ad. The factory uses this loader for
 * custom scenes. The SDK log callback is silenced first. Unlike CsjFeedAdLoader, the raw ads are
 * reported before onSuccess is called.
 */
package app.feed.ad.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.FeedLoader;

import framework.core.app.AppContextHolder;
import app.feed.model.AdRequestInfo;
import app.feed.model.AdRequestItem;
import app.feed.model.item.CsjFeedItem;
import app.feed.report.CsjReportUtil;
import app.sdk.LogCallback;
import app.sdk.csj.CsjAdManager;

import java.util.ArrayList;
import java.util.List;

public class CsjNativeFeedLoader implements FeedLoader {
    private Context context;
    private AdRequestInfo slot;
    private FeedLoadCallback callback;

    public CsjNativeFeedLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void load(String adScene, List<AdRequestItem> list) {
        // When a callback exists, a null context is reported with code "0" before any SDK setup.
        if (context == null && callback != null) {
            callback.onFailure("0", "context is null");
            return;
        }
        CsjAdManager.setLogCallback(new LogCallback() {
            @Override
            public void log(String msg) {

            }
        });
        // screen width in dp minus a margin
        int expressViewWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5f) - 10);
        // Sizing matches CsjFeedAdLoader: 350 x 196 on a 1080 px screen at density 3.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(expressViewWidth, (int) (expressViewWidth / 1.78f))
                .setAdCount(slot.getAdCount())
                .setIsAutoPlay(true)
                .build();
        CsjAdManager.getInstance().createAdNative(AppContextHolder.getAppContext()).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                // The SDK's numeric code is turned into a string to fit the callback's signature.
                callback.onFailure("" + code, msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    List itemList = new ArrayList();
                    for (TTFeedAd ad : list) {
                        // Priority and ecpm level are not set here; the item holds the slot itself
                        // through setRequestInfo.
                        CsjFeedItem item = new CsjFeedItem();
                        item.setRequestInfo(slot);
                        item.setChannel(slot.getChannel());
                        item.setScene(adScene);
                        item.setChannelId(slot.getChannelId());
                        item.setNativeAd(ad);
                        itemList.add(item);
                    }
                    CsjReportUtil.report(slot, list, adScene);
                    callback.onSuccess(itemList);
                } else {
                    // An empty or null list is reported as failure code "0".
                    callback.onFailure("0", "csj requested data is null");
                }
            }
        });
    }
}
