/*
 * A parsed traffic-distribution reply: its retCd and pvid, whether the JSON could be read, and the
 * distribution order itself (CdsTrafficResult). It is a success when retCd is "0" and an order came.
 */
package com.elbebex.feed.cdstraffic;

import org.json.JSONException;
import org.json.JSONObject;

public class WkFeedCdsTrafficResultModel {
    private String retCd;
    private String pvid;
    private CdsTrafficResult result;
    private boolean jsonParseFail;

    public String getRetCd() {
        return retCd;
    }

    public void setRetCd(String retCd) {
        this.retCd = retCd;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public CdsTrafficResult getResult() {
        return result;
    }

    public void setResult(CdsTrafficResult result) {
        this.result = result;
    }

    public boolean isJsonParseFail() {
        return jsonParseFail;
    }

    public void setJsonParseFail(boolean jsonParseFail) {
        this.jsonParseFail = jsonParseFail;
    }

    public boolean isSuccess() {
        return "0".equals(retCd) && result != null;
    }

    /**
     * Where to send the user: type 1 a tab, 2 a channel, 3 a deep link, 4 another app's activity
     * (action in a package), 5 a reload of the channel list; valid for expire seconds.
     */
    public static class CdsTrafficResult {
        private String tabId;
        private String channelId;
        private String deepLinkUrl;
        private String activityPage;
        private String action;
        private int type;
        private long expire;
        private String pvid;
        private String requestId;
        private String name;
        private String scene;
        private boolean cached;

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getDeepLinkUrl() {
            return deepLinkUrl;
        }

        public void setDeepLinkUrl(String deepLinkUrl) {
            this.deepLinkUrl = deepLinkUrl;
        }

        public String getActivityPage() {
            return activityPage;
        }

        public void setActivityPage(String activityPage) {
            this.activityPage = activityPage;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setCached(boolean cached) {
            this.cached = cached;
        }

        JSONObject toLog() {
            JSONObject log = new JSONObject();
            try {
                log.put("requestId", requestId).put("pvid", pvid).put("scene", scene).put("name", name)
                        .put("type", type).put("cached", cached);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return log;
        }
    }
}
