/*
 * Requests native ads from the Gdt SDK for one slot and picks a detail, portrait or landscape item
 * for each ad. When the ad has its own ecpm level string, priority, channel and level come from
 * it; otherwise they come from the slot. Devices below API 16 fail at once with code "-3". After
 * the items reach the callback, the raw ads are reported with the scene passed to load.
 */
package app.feed.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import framework.core.util.Logger;
import ad.thirdsdk.report.ChannelInfo;
import app.feed.model.AdItemInfo;
import app.feed.model.AdRequestInfo;
import app.feed.model.AdRequestItem;
import app.feed.model.GdtDetailAd;
import app.feed.model.GdtLandscapeAd;
import app.feed.model.GdtPortraitAd;
import app.feed.report.GdtReportUtil;
import app.sdk.GdtAdManager;
import app.sdk.LogCallback;

import java.util.ArrayList;
import java.util.List;

public class GdtFeedAdLoader implements FeedLoader {

    private Context context;
    private AdRequestInfo slot;
    private FeedLoadCallback callback;
    private String scene;

    public GdtFeedAdLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void load(String adScene, List<AdRequestItem> requestItems) {
        this.scene = adScene;
        if (Build.VERSION.SDK_INT < 16) {
            callback.onFailure("-3", "gdt android api is " + Build.VERSION.SDK_INT);
            return;
        }
        // Replaces the SDK log callback with one that drops every message.
        GdtAdManager.setLogCallback(new LogCallback() {
            @Override
            public void log(String msg) {
            }
        });
        NativeUnifiedAD ad = new NativeUnifiedAD(context, slot.getCodeId(), new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                Logger.error("onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                callback.onFailure(error.getErrorCode() + "", error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && !list.isEmpty()) {
                    Logger.info("onADLoaded: ads:" + list.size());
                    List itemList = new ArrayList();
                    for (NativeUnifiedADData data : list) {
                        AdItemInfo item;
                        // Detail scenes always get GdtDetailAd; only the other scenes look at the
                        // picture shape.
                        if (("feed_detail".equals(slot.getScene()) || "feed_detail_tt".equals(slot.getScene())) || "feed_detail_lock".equals(slot.getScene())) {
                            item = new GdtDetailAd();
                        } else {
                            if (isPortrait(data)) {
                                item = new GdtPortraitAd();
                            } else {
                                item = new GdtLandscapeAd();
                            }
                        }
                        String ecpmLevel = data.getECPMLevel();
                        if (!TextUtils.isEmpty(ecpmLevel)) {
                            try {
                                // A multi-character level uses its last character as the priority,
                                // so "G3" gives priority 3. If that character is not a digit,
                                // parseInt throws and the catch below leaves this item's priority,
                                // channel and level unset.
                                if (ecpmLevel.length() > 1) {
                                    int priority = Integer.parseInt(ecpmLevel.substring(ecpmLevel.length() - 1));
                                    item.setPriority(priority);
                                    item.setChannel(ChannelInfo.resolveChannel(ecpmLevel, requestItems));
                                    item.setEcpmLevel(ecpmLevel);
                                } else if (TextUtils.equals(ecpmLevel, "0")) {
                                    item.setPriority(requestItems.size());
                                    item.setChannel(0);
                                    item.setEcpmLevel("G0");
                                } else {
                                    item.setPriority(slot.getPriority());
                                    item.setChannel(slot.getChannel());
                                    item.setEcpmLevel(ecpmLevel);
                                }
                            } catch (Exception e) {
                                Logger.exception(e);
                            }
                        } else {
                            // With no level from the ad, the slot supplies all three values, as in
                            // the Csj feed loader.
                            item.setPriority(slot.getPriority());
                            item.setChannel(slot.getChannel());
                            item.setEcpmLevel(slot.getEcpmLabel());
                        }
                        item.setCodeId(slot.getCodeId());
                        item.setScene(GdtFeedAdLoader.this.scene);
                        item.setChannelId(slot.getChannelId());
                        item.setAdScene(slot.getScene());
                        item.setNativeAd(data);
                        // Only portrait items are flagged as group images.
                        item.setGroupImage(item instanceof GdtPortraitAd);
                        itemList.add(item);
                    }
                    callback.onSuccess(itemList);
                    GdtReportUtil.report(slot, list, adScene);
                } else {
                    Logger.error("onNativeLoad: ad is null!");
                    callback.onFailure("0", "gdt requested data is null");
                }
            }
        });
        // Video policy and render mode are set before loadData starts the request for the slot's
        // ad count.
        ad.setVideoPlayPolicy(1);
        ad.setVideoADContainerRender(1);
        ad.loadData(slot.getAdCount());
    }

    /**
     * An ad is portrait only when both sides are positive and the height is strictly greater than
     * the width. For example, 720x1280 is portrait, while 1280x720, a square, or a zero size all
     * count as landscape.
     */
    private boolean isPortrait(NativeUnifiedADData adData) {
        if (adData == null) return false;

        int picHeight = adData.getPictureHeight();
        int picWidth = adData.getPictureWidth();
        if (picHeight > 0 && picWidth > 0 && ((float) picHeight / picWidth > 1)) {
            return true;
        }
        return false;
    }

}
