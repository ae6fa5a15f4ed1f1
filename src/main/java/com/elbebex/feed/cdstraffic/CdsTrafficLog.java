/*
 * Analytics of the traffic distribution: the reply of each request, what it parsed to, and the
 * outcome code of each distribute, all tagged with the request's key.
 */
package com.elbebex.feed.cdstraffic;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.NetResponse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CdsTrafficLog {

    /** A new request key for the scene, e.g. "distribute_4f0c..."; it doubles as the request id. */
    public static String createKey(String scene) {
        return scene + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    public static void logResponse(String key, String scene, String raw, NetResponse response) {
        try {
            Analytics.onEvent("cds_response", new JSONObject().put("key", key).put("scene", scene)
                    .put("code", response.resultCode).put("empty", raw == null || raw.isEmpty())
                    .put("exception", response.exception == null ? null : response.exception.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void logResult(String key, WkFeedCdsTrafficResultModel model) {
        try {
            Analytics.onEvent("cds_result", new JSONObject().put("key", key).put("retCd", model.getRetCd())
                    .put("parseFail", model.isJsonParseFail()).put("success", model.isSuccess()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void logAction(WkFeedCdsTrafficResultModel.CdsTrafficResult result, int code) {
        try {
            Analytics.onEvent("cds_action", result.toLog().put("code", code));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
