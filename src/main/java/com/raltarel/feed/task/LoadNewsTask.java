/*
 * Loads one page of a channel's news from the feed server (pid feed.news) and hands the items, made
 * by the feed's item factory, to the handler: what, arg1 the page, arg2 1 while more pages remain,
 * obj the items (null when the load failed).
 */
package com.raltarel.feed.task;

import android.os.Handler;

import com.raltarel.feed.FeedApp;
import com.raltarel.feed.model.ExtFeedItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

public class LoadNewsTask implements Runnable {
    private static final int PAGE_SIZE = 10;
    private final Handler handler;
    private final int what;
    private final String channelId;
    private final int pageNo;

    public LoadNewsTask(Handler handler, int what, String channelId, int pageNo) {
        this.handler = handler;
        this.what = what;
        this.channelId = channelId;
        this.pageNo = pageNo;
    }

    @Override
    public void run() {
        ArrayList<ExtFeedItem> items = null;
        boolean more = false;
        try {
            JSONObject request = new JSONObject().put("channelId", channelId).put("pageNo", pageNo)
                    .put("serialId", UUID.randomUUID().toString())
                    .put("appInfo", new JSONObject().put("pageSize", PAGE_SIZE));
            JSONObject reply = FeedServerCall.post("feed.news", request);
            if (reply != null) {
                more = reply.optBoolean("hasMore");
                items = new ArrayList<ExtFeedItem>();
                JSONArray result = reply.optJSONArray("result");
                for (int i = 0; result != null && i < result.length(); i++) {
                    ExtFeedItem item = FeedApp.getSingleton().getContentManager().createItem(result.getString(i));
                    if (item != null) {
                        item.mPageNo = pageNo;
                        item.mPos = i;
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            items = null;
        }
        handler.obtainMessage(what, pageNo, more ? 1 : 0, items).sendToTarget();
    }
}
