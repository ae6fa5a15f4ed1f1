/*
 * Sends the feed's tracking URLs: a single URL it is given, and for a show (event type 2) or click
 * (type 3) of an article, the show or click URLs of the article's data-collection block. Each URL is
 * requested once on a background thread.
 */
package com.elbebex.feed.core.manager;

import com.elbebex.feed.core.model.FeedEventRecord;

import base.framework.util.HttpUtils;
import framework.core.util.Logger;
import lib.core.base.util.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedDataCenter {
    private static final FeedDataCenter instance = new FeedDataCenter();
    private final TaskExecutor executor = new TaskExecutor(1, 2);

    public static FeedDataCenter getInstance() {
        return instance;
    }

    public void onEvent(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("track " + url + " -> " + (HttpUtils.get(url) != null));
            }
        });
    }

    public void handleEvent(FeedEventRecord record) {
        JSONObject dc = record.item == null || record.item.getContent() == null ? null : record.item.getContent().getDc();
        if (dc == null) {
            return;
        }
        JSONArray urls = dc.optJSONArray(record.eventType == FeedEventRecord.TYPE_CLICK ? "click" : "inview");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            onEvent(urls.optString(i));
        }
    }
}
