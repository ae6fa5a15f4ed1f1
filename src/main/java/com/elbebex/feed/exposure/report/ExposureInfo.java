/*
 * What an exposure report is about: the scene of the list ("relative", "ad", "cmt"), the request that
 * filled it, whether the report is sent at once, the ad's attachment values, and for a list's page
 * report how many items came.
 */
package com.elbebex.feed.exposure.report;

import com.raltarel.feed.model.AdItem;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ExposureInfo {
    private String scene;
    private String requestId;
    private boolean reportable;
    private String attachParams;
    private Integer count;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The values of an ad's attachment that a click report carries.
     */
    public static Map<String, String> fromAd(AdItem item) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("newsId", item.getID());
        values.put("md5", item.getAppMd5());
        values.put("pkg", item.getPackageName());
        values.put("downloadUrl", item.getDownloadUrl());
        return values;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("scene", scene).put("requestId", requestId).put("reportable", reportable)
                    .put("attach", attachParams).put("count", count);
        } catch (Exception e) {
            // plain values
        }
        return json;
    }

    public static class Builder {
        private final ExposureInfo info = new ExposureInfo();

        public Builder setScene(String scene) {
            info.scene = scene;
            return this;
        }

        public Builder setRequestId(String requestId) {
            info.requestId = requestId;
            return this;
        }

        public Builder setReportable(boolean reportable) {
            info.reportable = reportable;
            return this;
        }

        public Builder setCount(int count) {
            info.count = count;
            return this;
        }

        public Builder setAttachParams(String attachParams) {
            info.attachParams = attachParams;
            return this;
        }

        public ExposureInfo build() {
            return info;
        }
    }
}
