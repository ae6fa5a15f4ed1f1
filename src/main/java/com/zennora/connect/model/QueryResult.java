/*
 * The share server's answer to a password query: success when retCd is "0", its message, the tag
 * it echoes (the query's scene), the found access points with their passwords as a JSON array
 * string (responseInfo) and its extra ("found/asked").
 */
package com.zennora.connect.model;

import org.json.JSONObject;

public class QueryResult {
    private JSONObject answer;

    public QueryResult(JSONObject answer) {
        this.answer = answer;
    }

    public boolean isSuccess() {
        return "0".equals(answer.optString("retCd"));
    }

    public String getRetMsg() {
        return answer.optString("retMsg");
    }

    public String getResponseTag() {
        return answer.optString("tag");
    }

    public String getResponseInfo() {
        return answer.optString("aps", "[]");
    }

    public String getResponseExtra() {
        return answer.optString("extra");
    }
}
