/*
 * Asks the feed server (pid feed.hotword) for up to count hot search words that go with an article
 * (its id and title); the callback gets code 1 and a HotWordResult, or code 0 when the request failed.
 */
package com.elbebex.feed.request.task;

import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.core.model.HotWordResult;
import com.elbebex.feed.core.model.NetResponse;
import com.elbebex.feed.core.utils.HttpClientUtils;
import com.elbebex.search.bean.KeyWordItem;

import lib.event.callback.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class HotWordRequest implements Runnable {
    private final int count;
    private final String newsId;
    private final String title;
    private final RequestCallback callback;

    public HotWordRequest(int count, String newsId, String title, RequestCallback callback) {
        this.count = count;
        this.newsId = newsId;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject().put("newsId", newsId).put("title", title).put("count", count);
            NetResponse response = HttpClientUtils.post(FeedRequestUtils.getRequestUrl(),
                    FeedRequestUtils.buildRequestParams("feed.hotword", request));
            JSONObject reply = new JSONObject(response.content);
            if (!"0".equals(reply.optString("retCd"))) {
                callback.run(0, reply.optString("retMsg"), null);
                return;
            }
            HotWordResult result = new HotWordResult();
            result.words = new ArrayList<KeyWordItem>();
            JSONArray words = reply.optJSONArray("result");
            for (int i = 0; words != null && i < words.length(); i++) {
                result.words.add(new KeyWordItem(words.getJSONObject(i)));
            }
            callback.run(1, null, result);
        } catch (Exception e) {
            callback.run(0, String.valueOf(e), null);
        }
    }
}
