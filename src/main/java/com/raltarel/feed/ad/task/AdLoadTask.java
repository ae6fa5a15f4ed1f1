/*
 * Preloads the detail page's ad and hands it to the handler as an AdEvent (message what).
 */
package com.raltarel.feed.ad.task;

import android.os.Handler;

import com.raltarel.feed.ad.event.AdEvent;

import framework.core.app.AppContextHolder;
import lib.ads.sdk.manager.AdManager;
import lib.ads.sdk.manager.item.AdItemInfo;

import java.util.ArrayList;
import java.util.List;

public class AdLoadTask implements Runnable {
    private final Handler handler;
    private final int what;

    public AdLoadTask(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        List<AdItemInfo> ads = new ArrayList<AdItemInfo>();
        AdItemInfo ad = AdManager.getInstance().loadAd(AppContextHolder.getAppContext(), "feed_detail", "preload");
        if (ad != null) {
            ads.add(ad);
        }
        handler.obtainMessage(what, new AdEvent(ads)).sendToTarget();
    }
}
