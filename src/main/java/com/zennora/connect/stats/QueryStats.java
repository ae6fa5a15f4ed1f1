/*
 * What one password query did, sent as the data of event 005014: access point counts, scene,
 * result ("S"/"F"), the server's message, tag, info and extra, whether it ran manually, and the
 * times of the internet check and of the end.
 */
package com.zennora.connect.stats;

import org.json.JSONObject;

public class QueryStats {
    public int uniqueCount;
    public int totalCount;
    public String scene;
    public String result;
    public String retMsg;
    public String responseTag;
    public String responseInfo;
    public String responseExtra;
    public boolean manual;
    public long endTime;
    public long checkTime;

    public JSONObject toEventData() {
        JSONObject data = new JSONObject();
        try {
            data.put("uniqueCount", uniqueCount).put("totalCount", totalCount).putOpt("scene", scene)
                    .putOpt("result", result).putOpt("retMsg", retMsg).putOpt("responseTag", responseTag)
                    .putOpt("responseInfo", responseInfo).putOpt("responseExtra", responseExtra)
                    .put("manual", manual).put("endTime", endTime).put("checkTime", checkTime);
        } catch (Exception e) {
            // every value is a plain field, so put cannot fail
        }
        return data;
    }
}
