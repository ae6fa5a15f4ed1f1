/*
 * Requests native ads from the Gdt SDK for custom-scene or sub-type 5 slots. Each ad is wrapped in
 * a GdtFeedItem that holds the request info, scene, channel id and ad. Ecpm handling goes to
 * fillEcpm, which overrides priority, channel and level only for a bare "0" or a multi-character
 * level. API levels below 16 and a null context both fail before the SDK is touched.
 */
package app.feed.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.feed.ad.FeedLoadCallback;
import app.feed.ad.FeedLoader;

import framework.core.util.Logger;
import ad.thirdsdk.report.ChannelInfo;
import app.feed.model.AdRequestInfo;
import app.feed.model.AdRequestItem;
import app.feed.model.item.AdItemEvent;
import app.feed.model.item.GdtFeedItem;
import app.feed.report.GdtReportUtil;
import app.sdk.GdtAdManager;
import app.sdk.LogCallback;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeFeedLoader implements FeedLoader {
    private Context context;
    private AdRequestInfo slot;
    private FeedLoadCallback callback;

    public GdtNativeFeedLoader(Context context, AdRequestInfo slot, FeedLoadCallback callback) {
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void load(String adScene, List<AdRequestItem> requestItems) {
        if (Build.VERSION.SDK_INT < 16) {
            callback.onFailure("-3", "gdt android api is " + Build.VERSION.SDK_INT);
            return;
        }
        if (context == null && callback != null) {
            callback.onFailure("0", "context is null");
            return;
        }
        GdtAdManager.setLogCallback(new LogCallback() {
            @Override
            public void log(String msg) {

            }
        });
        final NativeUnifiedAD ad = new NativeUnifiedAD(context, slot.getCodeId(), new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                callback.onFailure(error.getErrorCode() + "", error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && !list.isEmpty()) {
                    List itemList = new ArrayList();
                    for (NativeUnifiedADData data : list) {
                        GdtFeedItem event = new GdtFeedItem();
                        event.setRequestInfo(slot);
                        // A level that is null, empty or a single non-zero character sets nothing
                        // here, so the item keeps what it already holds.
                        fillEcpm(event, data.getECPMLevel(), requestItems);
                        event.setScene(adScene);
                        event.setChannelId(slot.getChannelId());
                        event.setNativeAd(data);
                        itemList.add(event);
                    }
                    callback.onSuccess(itemList);
                    GdtReportUtil.report(slot, list, adScene);
                } else {
                    callback.onFailure("0", "gdt requested data is null");
                }
            }
        });
        // Video policy and render mode are applied before loadData asks for the slot's ad count.
        ad.setVideoPlayPolicy(1);
        ad.setVideoADContainerRender(1);
        ad.loadData(slot.getAdCount());
    }

    /**
     * For example, "G2" gives priority 2. A level of "0" with four request items gives priority 4,
     * channel 0 and level "G0". A null level or an unparsable last character throws inside the
     * try, and the exception is swallowed with nothing changed.
     */
    private void fillEcpm(AdItemEvent item, String ecpmLevel, List<AdRequestItem> requestItems) {
        Logger.info("outersdk ecpmLevel: " + ecpmLevel);
        try {
            if (TextUtils.equals(ecpmLevel, "0")) {
                item.setPriority(requestItems.size());
                item.setChannel(0);
                item.setEcpmLevel("G0");
            } else if (ecpmLevel.length() > 1) {
                // Only the last character is parsed, so "G12" yields priority 2.
                item.setPriority(Integer.parseInt(ecpmLevel.substring(ecpmLevel.length() - 1)));
                item.setChannel(ChannelInfo.resolveChannel(ecpmLevel, requestItems));
                item.setEcpmLevel(ecpmLevel);
            }
        } catch (Exception ex) {
        }
    }
}
