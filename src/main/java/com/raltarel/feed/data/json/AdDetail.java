/*
 * One entry of a record's "ads" list: an item of its own (id, title, pictures, ...) plus the ad
 * server's values (in-view percent, macro type, DSP name) and, for a video, its video.
 */
package com.raltarel.feed.data.json;

import org.json.JSONObject;

public class AdDetail extends ItemData {
    public AdDetail(JSONObject json) {
        super(json);
    }

    public int getInviewPercent() {
        return json.optInt("inviewPercent");
    }

    public int getMacroType() {
        return json.optInt("macroType");
    }

    public String getDspName() {
        return json.optString("dspName", null);
    }

    public int getType() {
        return json.optInt("type");
    }

    public VideoInfo getVideo() {
        JSONObject video = json.optJSONObject("video");
        return video == null ? null : new VideoInfo(video);
    }
}
