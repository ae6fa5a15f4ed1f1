/*
 * One signed request to the feed server (the "feed" server setting) under a pid; the answer's JSON,
 * or null when the server can't be reached or answers with an error code.
 */
package com.raltarel.feed.task;

import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.core.model.NetResponse;
import com.elbebex.feed.core.utils.HttpClientUtils;

import framework.core.util.Logger;

import org.json.JSONObject;

class FeedServerCall {
    static JSONObject post(String pid, JSONObject request) {
        try {
            NetResponse response = HttpClientUtils.post(FeedRequestUtils.getRequestUrl(),
                    FeedRequestUtils.buildRequestParams(pid, request));
            if (response == null || response.content == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.content);
            return "0".equals(json.optString("retCd")) ? json : null;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
