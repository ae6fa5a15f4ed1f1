/*
 * Sends the feed's tracking URLs: a single URL it is given, and for a show (event type 2) or click
 * (type 3) of an article, the show or click URLs of the article's data-collection block. Each URL is
 * requested once on a background thread. It also writes the lock and charging galleries' show
 * reports (FeedChargingEvent) and channel news actions (NewsEvent) to analytics.
 */
package com.elbebex.feed.core.manager;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChargingEvent;
import com.elbebex.feed.core.model.FeedEventRecord;
import com.elbebex.feed.core.model.NewsEvent;

import base.framework.util.HttpUtils;
import framework.core.util.Logger;
import lib.core.base.util.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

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

    /**
     * The lock gallery fills eventType and articles, the charging gallery type and newsList; both
     * are read.
     */
    public void report(FeedChargingEvent event) {
        int type = event.eventType != 0 ? event.eventType : event.type;
        List<FeedArticle> list = event.articles != null ? event.articles : event.newsList;
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", event.channelId);
            if (list != null) {
                JSONArray ids = new JSONArray();
                for (FeedArticle article : list) {
                    ids.put(article.getId());
                }
                json.put("ids", ids);
            }
        } catch (JSONException e) {
            return;
        }
        Analytics.onEvent(type == 1 ? "feed_charging_show" : "feed_charging_pv", json);
    }

    public void post(FeedChargingEvent event) {
        report(event);
    }

    public void onEvent(NewsEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", event.action);
            json.put("value", event.value);
            json.put("channelId", event.channelId);
        } catch (JSONException e) {
            return;
        }
        Analytics.onEvent("feed_news_" + event.action, json);
    }
}
