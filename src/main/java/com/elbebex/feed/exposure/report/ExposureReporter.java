/*
 * Sends the feed's exposure reports (an item shown, an ad shown, a list loaded, a page shown, an item
 * clicked) as analytics events, each with the report params and exposure info it is given.
 */
package com.elbebex.feed.exposure.report;

import android.content.Context;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.ReportParams;
import com.raltarel.feed.model.FeedItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class ExposureReporter {
    private static final ExposureReporter INSTANCE = new ExposureReporter();

    public static ExposureReporter getInstance() {
        return INSTANCE;
    }

    private static JSONObject event(ReportParams params, ExposureInfo info) {
        JSONObject json = info.toJSON();
        try {
            if (params != null) {
                json.put("source", params.getSource()).put("pos", params.getPos()).put("pageNo", params.getPageNo());
            }
        } catch (Exception e) {
            // plain values
        }
        return json;
    }

    private static void send(String id, JSONObject json, FeedItem item) {
        try {
            if (item != null) {
                json.put("newsId", item.getID());
            }
        } catch (Exception e) {
            // a plain value
        }
        Analytics.onEvent(id, json);
    }

    public void reportShow(ReportParams params, FeedItem item, ExposureInfo info) {
        send("feed_exp_show", event(params, info), item);
    }

    public void reportAdShow(FeedItem item, ReportParams params, ExposureInfo info) {
        send("feed_exp_adshow", event(params, info), item);
    }

    public void reportClick(ReportParams params, FeedItem item, ExposureInfo info) {
        send("feed_exp_click", event(params, info), item);
    }

    public void reportList(List<? extends FeedItem> items, ReportParams params, ExposureInfo info) {
        JSONObject json = event(params, info);
        JSONArray ids = new JSONArray();
        for (FeedItem item : items) {
            ids.put(item.getID());
        }
        try {
            json.put("ids", ids);
        } catch (Exception e) {
            // a plain value
        }
        send("feed_exp_list", json, null);
    }

    public void reportPage(ReportParams params, ExposureInfo info) {
        send("feed_exp_page", event(params, info), null);
    }

    public void reportPageWithContext(ReportParams params, ExposureInfo info, Context context) {
        JSONObject json = event(params, info);
        try {
            json.put("page", context.getClass().getSimpleName());
        } catch (Exception e) {
            // a plain value
        }
        send("feed_exp_page", json, null);
    }
}
