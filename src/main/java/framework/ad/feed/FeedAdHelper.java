/*
 * Loads and shows the feed ads of a scene. load reads the placement config of the result pop-ups'
 * scenes (the security-check one): when it is switched on, the entries of its strategy are asked in
 * turn, level by level, each through the loader FeedLoaderFactory picks for its source ("C" CSJ, "G"
 * GDT; other sources have none), until one answers with ads; those go to the listener with the scene
 * as tag. Every request, failure and the end of an unanswered strategy is reported. render shows the
 * first ad in a container, reports it shown, and turns each tap on it into a reported click at the
 * point the click tracker saw.
 */
package framework.ad.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbebex.ad.outer.config.FeedsSecurityCheckAdConfig;
import com.elbebex.adsdk.config.AdStrategyConfig;
import com.elbebex.adsdk.wrapper.AbsThirdSdkDownloadFixWrapper;
import com.elbebex.core.R;

import ad.thirdsdk.report.ChannelInfo;
import ad.thirdsdk.report.ThirdSdkReporter;
import app.feed.ad.FeedLoadCallback;
import app.feed.ad.FeedLoader;
import app.feed.ad.FeedLoaderFactory;
import app.feed.model.AdRequestInfo;
import app.feed.model.AdRequestItem;
import app.feed.model.item.AdItemEvent;
import framework.ad.feed.click.AdClickTracker;
import framework.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FeedAdHelper {

    public void load(Context context, FeedAdListener listener, String scene) {
        AdStrategyConfig config = FeedsSecurityCheckAdConfig.getInstance();
        if (config == null || config.getWholeSwitch(scene) != 1) {
            Logger.log("outersdk feed ad off for " + scene);
            return;
        }
        List<AdRequestItem> requestItems = parseStrategy(config.getStrategy(scene, "F"));
        if (requestItems.isEmpty()) {
            ThirdSdkReporter.reportStrategyError(scene, ChannelInfo.getTaichi(scene));
            return;
        }
        ThirdSdkReporter.reportInto(scene);
        loadFrom(context, listener, scene, config.getOneToMultiNum(scene), requestItems, 0,
                UUID.randomUUID().toString(), 0);
    }

    private void loadFrom(final Context context, final FeedAdListener listener, final String scene, final int adCount,
                          final List<AdRequestItem> requestItems, final int index, final String originalRequestId,
                          int lastCode) {
        if (index >= requestItems.size()) {
            ThirdSdkReporter.reportAllNoLoad(scene, lastCode);
            return;
        }
        final AdRequestItem entry = requestItems.get(index);
        final AdRequestInfo slot = new AdRequestInfo();
        slot.setType(entry.getSrc().startsWith("C") ? 1 : entry.getSrc().startsWith("G") ? 5 : 0);
        slot.setSubType("FV".equals(entry.getStyle()) || "R".equals(entry.getStyle()) ? 5 : "I".equals(entry.getStyle()) ? 4 : 0);
        slot.setCodeId(entry.getDi());
        slot.setScene(scene);
        slot.setAdCount(adCount);
        slot.setPriority(entry.getLevel());
        slot.setEcpmLabel(entry.getSrc());
        slot.setChannel(index + 1);
        slot.setChannelId(ChannelInfo.getChannelId(scene));
        final String requestId = UUID.randomUUID().toString();
        FeedLoader loader = FeedLoaderFactory.createLoader(context, slot, new FeedLoadCallback<AdItemEvent>() {
            @Override
            public void onSuccess(List<AdItemEvent> items) {
                for (AdItemEvent item : items) {
                    item.setSdkType(slot.getType());
                    item.setRequestId(requestId);
                    item.setOriginalRequestId(originalRequestId);
                    item.setCpm(entry.getEcpm());
                }
                listener.onAdLoaded(items, scene);
            }

            @Override
            public void onFailure(String code, String msg) {
                Logger.log("outersdk " + entry.getSrc() + " no ad: " + code + " " + msg);
                ThirdSdkReporter.reportNoLoad(null, scene, Integer.parseInt(code));
                loadFrom(context, listener, scene, adCount, requestItems, index + 1, originalRequestId, Integer.parseInt(code));
            }
        });
        if (loader == null) {
            loadFrom(context, listener, scene, adCount, requestItems, index + 1, originalRequestId, lastCode);
            return;
        }
        ThirdSdkReporter.reportRequest(slot, requestId, originalRequestId, null);
        loader.load(scene, requestItems);
    }

    public void render(Context context, FrameLayout container, List adList, String scene) {
        container.removeAllViews();
        AdItemEvent ad = (AdItemEvent) adList.get(0);
        View view = LayoutInflater.from(context).inflate(R.layout.ads_feed_item, container, false);
        ((TextView) view.findViewById(R.id.ads_feed_item_title)).setText(ad.getTitle());
        container.addView(view);
        AdClickWrapper wrapper = new AdClickWrapper(context, view.findViewById(R.id.ads_feed_item_click));
        wrapper.wrapChild(view.findViewById(R.id.ads_feed_item_content));
        wrapper.bindData(ad);
        ThirdSdkReporter.reportShow(ad);
    }

    public void onResume(String scene) {
        Logger.log("outersdk feed ad resume " + scene);
    }

    public void onPause(String scene) {
        Logger.log("outersdk feed ad pause " + scene);
    }

    public void onStop(String scene) {
        Logger.log("outersdk feed ad stop " + scene);
    }

    /**
     * The strategy's entries in the order of its levels; a strategy that is not a JSON array has none.
     */
    static List<AdRequestItem> parseStrategy(String strategy) {
        List<AdRequestItem> items = new ArrayList<>();
        try {
            JSONArray levels = new JSONArray(strategy);
            for (int i = 0; i < levels.length(); i++) {
                JSONObject level = levels.getJSONObject(i);
                JSONArray entries = level.optJSONArray("adStrategy");
                for (int j = 0; entries != null && j < entries.length(); j++) {
                    JSONObject entry = entries.getJSONObject(j);
                    items.add(new AdRequestItem(entry.optString("di"), entry.optString("src"), entry.optString("style"),
                            level.optInt("level"), level.optInt("ecpm")));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return items;
    }

    /**
     * Takes the taps on the ad's view: each is reported as a click on the ad, at the point the click
     * tracker saw on the tracked layout around it.
     */
    private static class AdClickWrapper extends AbsThirdSdkDownloadFixWrapper<AdItemEvent> {
        private final View trackedView;
        private AdItemEvent ad;

        AdClickWrapper(Context context, View trackedView) {
            super(context);
            this.trackedView = trackedView;
        }

        @Override
        protected void onBind(AdItemEvent ad) {
            this.ad = ad;
        }

        @Override
        protected boolean isSwipeEnabled() {
            return true;
        }

        @Override
        protected boolean isSwipeLeftEnabled() {
            return true;
        }

        @Override
        protected boolean isSwipeRightEnabled() {
            return false;
        }

        @Override
        protected void onSwipeLeft() {
            int[] point = AdClickTracker.getInstance().getClickPoint(trackedView);
            ad.setClickPoint(point[0], point[1]);
            ThirdSdkReporter.reportClick(ad);
        }

        @Override
        protected void onSwipeRight() {
        }
    }
}
