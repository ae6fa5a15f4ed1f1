/*
 * Requests feed ads from the Csj SDK for one slot. Each returned ad is wrapped in an item class
 * chosen by scene and image mode. The slot's priority, ecpm label, code id, channel and scene are
 * copied onto each item. Items go to the callback first, and the raw ads are then reported. An SDK
 * error and an empty result both end in onFailure; an empty result uses code "0".
 */
package app.feed.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import framework.core.util.Logger;
import framework.core.app.AppContextHolder;
import app.feed.model.AdItemInfo;
import app.feed.model.AdRequestInfo;
import app.feed.model.AdRequestItem;
import app.feed.model.CsjDetailAd;
import app.feed.model.CsjGroupImageAd;
import app.feed.model.CsjSingleImageAd;
import app.feed.report.CsjReportUtil;
import app.sdk.csj.CsjAdManager;

import java.util.ArrayList;
import java.util.List;

public class CsjFeedAdLoader implements FeedLoader {
    private Context context;
    private AdRequestInfo slot;
    private FeedLoadCallback callback;
    /**
     * Written by load and read back inside the listener when items are built.
     */
    private String scene;

    public CsjFeedAdLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void load(String scene, List<AdRequestItem> list) {
        this.scene = scene;
        // screen width in dp minus a margin
        int expressViewWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5f) - 10);
        // For a 1080 px wide screen at density 3, the width is (int)(360.5 - 10) = 350. The
        // accepted image height is (int)(350 / 1.78) = 196.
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
                Logger.error("outersdk onError code:" + code + " msg:" + msg);
                callback.onFailure(code + "", msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    Logger.info("onFeedAdLoad: ads:" + ads.size());
                    List itemList = new ArrayList();
                    for (TTFeedAd ad : ads) {
                        AdItemInfo item;
                        // All three detail scenes get CsjDetailAd whatever the image mode; only
                        // the other scenes look at the mode.
                        if (("feed_detail".equals(slot.getScene()) || "feed_detail_tt".equals(slot.getScene())) || "feed_detail_lock".equals(slot.getScene())) {
                            item = new CsjDetailAd();
                        } else if (isGroupImageMode(ad.getImageMode())) {
                            item = new CsjGroupImageAd();
                        } else {
                            item = new CsjSingleImageAd();
                        }
                        item.setPriority(slot.getPriority());
                        item.setEcpmLevel(slot.getEcpmLabel());
                        item.setCodeId(slot.getCodeId());
                        item.setChannel(slot.getChannel());
                        // The item scene is the argument given to load, while setAdScene below
                        // stores the slot's own scene.
                        item.setScene(CsjFeedAdLoader.this.scene);
                        item.setChannelId(slot.getChannelId());
                        item.setNativeAd(ad);
                        item.setAdScene(slot.getScene());
                        // The group flag follows the class chosen above, so detail and
                        // single-image items never carry it.
                        item.setGroupImage(item instanceof CsjGroupImageAd);
                        itemList.add(item);
                    }
                    callback.onSuccess(itemList);
                    // Reporting runs only after the callback has received the items.
                    CsjReportUtil.report(slot, ads, scene);
                } else {
                    Logger.error("outersdk onFeedAdLoad: ad is null!");
                    callback.onFailure("0", "csj requested data is null");
                }
            }
        });
    }

    /**
     * Mode values 15 and 16 select the group item; every other value gets the single-image item.
     */
    private boolean isGroupImageMode(int imageMode) {
        return imageMode == 15 || imageMode == 16;
    }
}
