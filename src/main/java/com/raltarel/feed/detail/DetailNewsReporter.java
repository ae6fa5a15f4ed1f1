/*
 * Reports a news item shown in a detail page's related list, with where it was in the list.
 */
package com.raltarel.feed.detail;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.ReportParams;
import com.raltarel.feed.model.NewsItem;

import org.json.JSONObject;

public class DetailNewsReporter {
    private static final DetailNewsReporter INSTANCE = new DetailNewsReporter();

    public static DetailNewsReporter getInstance() {
        return INSTANCE;
    }

    public void reportNewsItem(NewsItem item, ReportParams params) {
        JSONObject json = new JSONObject();
        try {
            json.put("newsId", item.getID());
            if (params != null) {
                json.put("pos", params.getPos()).put("pageNo", params.getPageNo())
                        .put("cpvid", params.getCpvid()).put("source", params.getSource())
                        .put("showCount", params.getShowCount());
            }
        } catch (Exception e) {
            // plain values
        }
        Analytics.onEvent("detail_news_show", json);
    }
}
