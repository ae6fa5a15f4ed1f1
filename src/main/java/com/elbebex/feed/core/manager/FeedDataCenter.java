/*
 * Sends the feed's show reports and news actions to analytics: gallery page views and article
 * batches (FeedChargingEvent) and channel news actions (NewsEvent).
 */
package com.elbebex.feed.core.manager;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedChargingEvent;
import com.elbebex.feed.core.model.NewsEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FeedDataCenter {
    private static final FeedDataCenter INSTANCE = new FeedDataCenter();

    public static FeedDataCenter getInstance() {
        return INSTANCE;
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
