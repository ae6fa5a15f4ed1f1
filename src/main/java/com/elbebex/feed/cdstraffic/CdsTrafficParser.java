/*
 * Turns a raw server reply into a WkFeedCdsTrafficResultModel and always returns a model. The
 * CdsTrafficResult is filled only when retCd is "0" and a result object is present. Fresh replies
 * from CdsTrafficTask and stored replies read by CdsTrafficManager both go through it, each with
 * its own request id.
 */
package com.elbebex.feed.cdstraffic;

import framework.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CdsTrafficParser {
    public static WkFeedCdsTrafficResultModel parseResponse(String result, String requestId) {
        WkFeedCdsTrafficResultModel model = new WkFeedCdsTrafficResultModel();
        try{
            JSONObject jsonObject = new JSONObject(result);
            String retCd = jsonObject.optString("retCd", "");
            model.setRetCd(retCd);
            // Any other code, including a missing retCd read as empty, is only logged and leaves
            // the result null.
            if ("0".equals(retCd)) {
                String pvid = jsonObject.optString("pvid", "");
                model.setPvid(pvid);

                JSONObject resultJSON = jsonObject.optJSONObject("result");
                if (resultJSON != null) {
                    WkFeedCdsTrafficResultModel.CdsTrafficResult resultModel = new WkFeedCdsTrafficResultModel.CdsTrafficResult();
                    // Missing fields fall back to JSON defaults: empty strings, type 0 and expire
                    // 0.
                    resultModel.setTabId(resultJSON.optString("tabId"));
                    resultModel.setChannelId(resultJSON.optString("channelId"));
                    resultModel.setDeepLinkUrl(resultJSON.optString("deepLinkUrl"));
                    // Reads the key activityPge exactly as it is spelled in the reply.
                    resultModel.setActivityPage(resultJSON.optString("activityPge"));
                    resultModel.setAction(resultJSON.optString("action"));
                    resultModel.setType(resultJSON.optInt("type"));
                    resultModel.setPvid(pvid);
                    // The request id comes from the caller, not the reply, so a stored reply keeps
                    // the id saved alongside it.
                    resultModel.setRequestId(requestId);
                    resultModel.setName(resultJSON.optString("name"));
                    resultModel.setExpire(resultJSON.optLong("expire"));
                    resultModel.setScene("distribute");
                    model.setResult(resultModel);
                }
            } else {
                String errMessage = jsonObject.optString("retMsg", "");
                String message = jsonObject.optString("retMsg", "");
                Logger.warn(retCd + " " + errMessage + " " + message);
            }
        } catch (JSONException e) {
            Logger.exception(e);
            // Malformed JSON still yields a model, flagged as a parse failure and carrying no
            // result.
            model.setJsonParseFail(true);
        }

        return model;
    }
}
