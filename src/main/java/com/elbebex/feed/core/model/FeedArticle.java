/*
 * One item of a feed list: the news or ad it shows, where it sits (request, page, position, channel),
 * how it was reached (scene, action, from outside the app) and the point of its last click. An ad
 * item carries its loaded SDK ad.
 */
package com.elbebex.feed.core.model;

import app.feed.model.AdItemInfo;

public class FeedArticle {
    public String scene;
    public String action;
    private String requestId;
    private int pageNo;
    private String fromOuter;
    private String channelId;
    private String pvid;
    private int pos;
    private String newsId;
    private int template;
    private int clickX;
    private int clickY;
    private AdItemInfo adItemInfo;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getFromOuter() {
        return fromOuter;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPvid() {
        return pvid;
    }

    public int getPos() {
        return pos;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getTemplate() {
        return template;
    }

    public int getClickX() {
        return clickX;
    }

    public int getClickY() {
        return clickY;
    }

    public AdItemInfo getAdItemInfo() {
        return adItemInfo;
    }

    public void setAdItemInfo(AdItemInfo adItemInfo) {
        this.adItemInfo = adItemInfo;
    }
}
