/*
 * One item of a feed list: the news or ad it shows, where it sits (request, page, position, channel),
 * how it was reached (scene, action, from outside the app) and the point of its last click. An ad
 * item carries its loaded SDK ad.
 */
package com.elbebex.feed.core.model;

import app.feed.model.AdItemInfo;

import com.raltarel.feed.model.ShopInfoItem;

import java.util.List;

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
    public String channelName;
    private String id;
    private String token;
    private FeedContent content;
    private int type;
    private boolean collected;
    private int relateFlag;
    private List<FeedItem2> relateItems;
    private boolean showReported;
    private ShopInfoItem shopInfo;
    private String videoUrl;
    private int videoState;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setToken(String token) {
        this.token = token;
    }


    public FeedContent getContent() {
        return content;
    }

    public void setContent(FeedContent content) {
        this.content = content;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setTemplate(int template) {
        this.template = template;
    }


    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setPosition(int position) {
        this.pos = position;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setRelateFlag(int relateFlag) {
        this.relateFlag = relateFlag;
    }

    public List<FeedItem2> getRelateItems() {
        return relateItems;
    }

    public void setRelateItems(List<FeedItem2> relateItems) {
        this.relateItems = relateItems;
    }

    public boolean isShowReported() {
        return showReported;
    }

    public void setShowReported(boolean showReported) {
        this.showReported = showReported;
    }

    public ShopInfoItem getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoItem shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * A video article is playable once it has a video URL.
     */
    public boolean isVideoValid() {
        return videoUrl != null && videoUrl.length() > 0;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 0 not played yet, 1 playing, 2 played.
     */
    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }
}
