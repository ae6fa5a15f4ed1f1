/*
 * The video of a record: address, play count and length.
 */
package com.raltarel.feed.data.json;

import org.json.JSONObject;

public class VideoInfo {
    private JSONObject json;

    public VideoInfo(JSONObject json) {
        this.json = json;
    }

    public String getUrl() {
        return json.optString("url", null);
    }

    public int getPlayCount() {
        return json.optInt("playCnt");
    }

    public int getTotalTime() {
        return json.optInt("duration");
    }
}
