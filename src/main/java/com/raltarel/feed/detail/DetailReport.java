/*
 * Reports what the user saw of an article's detail page: a section (the body), that it has dislike
 * reasons to offer, and the article itself.
 */
package com.raltarel.feed.detail;

import com.elbebex.core.Analytics;

import org.json.JSONObject;

public class DetailReport {
    private static void send(String id, String newsId, String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("newsId", newsId);
            if (key != null) {
                json.put(key, value);
            }
        } catch (Exception e) {
            // plain values
        }
        Analytics.onEvent(id, json);
    }

    public static void reportSection(String newsId, String section) {
        send("detail_section", newsId, "section", section);
    }

    public static void reportDislike(String newsId) {
        send("detail_dislike_show", newsId, null, null);
    }

    public static void reportDetail(DetailFeedItem item) {
        send("detail_show", item.getID(), "url", item.getURL());
    }
}
