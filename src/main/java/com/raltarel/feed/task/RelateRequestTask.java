/*
 * Asks the feed server (pid feed.relate) for the items related to an article and hands them to the
 * handler as a RelativeModel (what, arg1 the load type; obj null when the request failed). The
 * report callback hears of the answer, with the screen's extra report values sent along.
 */
package com.raltarel.feed.task;

import android.os.Handler;

import com.elbebex.feed.exposure.report.ExposureCallback;
import com.raltarel.feed.FeedApp;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.RelativeModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class RelateRequestTask implements Runnable {
    private final Handler handler;
    private final int what;
    private final FeedItem item;
    private final int loadType;
    private final boolean needsReport;
    private ExposureCallback reportCallback;
    private HashMap<String, String> extra;

    public RelateRequestTask(Handler handler, int what, FeedItem item, int loadType, boolean needsReport) {
        this.handler = handler;
        this.what = what;
        this.item = item;
        this.loadType = loadType;
        this.needsReport = needsReport;
    }

    public void setReportCallback(ExposureCallback callback) {
        reportCallback = callback;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    @Override
    public void run() {
        RelativeModel model = null;
        try {
            JSONObject request = new JSONObject().put("newsId", item.getID()).put("loadType", loadType)
                    .put("report", needsReport);
            if (extra != null) {
                request.put("extra", new JSONObject(extra));
            }
            JSONObject reply = FeedServerCall.post("feed.relate", request);
            if (reply != null) {
                model = new RelativeModel();
                model.mRequestId = reply.optString("requestId");
                model.mShopData = reply.optString("shopData", null);
                model.mFeedItems = new ArrayList<FeedItem>();
                JSONArray result = reply.optJSONArray("result");
                for (int i = 0; result != null && i < result.length(); i++) {
                    ExtFeedItem related = FeedApp.getSingleton().getContentManager().createItem(result.getString(i));
                    if (related != null) {
                        related.mPos = i;
                        related.addExtInfo("requestId", model.mRequestId);
                        model.mFeedItems.add(related);
                    }
                }
                if (reportCallback != null) {
                    reportCallback.onResponse(model.mRequestId, model.mFeedItems.size());
                }
            }
        } catch (Exception e) {
            model = null;
        }
        handler.obtainMessage(what, loadType, 0, model).sendToTarget();
    }
}
