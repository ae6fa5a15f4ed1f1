/*
 * One item of a feed list: the news or ad it shows, where it sits (request, page, position, channel),
 * how it was reached (scene, action, from outside the app) and the point of its last click. An ad
 * item carries its loaded SDK ad.
 * A news item also carries what the server sent (title, landing page, images, app package and
 * md5) and the download and display state kept on it.
 */
package com.elbebex.feed.core.model;

import android.net.Uri;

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
    private String title;
    private String landingUrl;
    private List<String> imageUrls;
    private String packageName;
    private String md5;
    private boolean filterable;
    private int downloadStatus;
    private int downloadProgress;
    private Uri downloadUri;
    private int status;
    private int state;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * True for articles the lock-screen ad filter drops when it is on.
     */
    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadUri(Uri downloadUri) {
        this.downloadUri = downloadUri;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
