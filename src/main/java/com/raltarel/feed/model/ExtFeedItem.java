/*
 * A feed item as the list shows it: its author, counts, date, dislike reasons and the report values
 * that come with it, and where it sits in the list.
 */
package com.raltarel.feed.model;

import java.util.ArrayList;
import java.util.List;

public class ExtFeedItem extends FeedItem {
    public String mRecInfo;
    public String mToken;
    public int mPos;
    public int mPageNo;
    public String mAction;
    public String mScene;
    public String mTabId;
    public String mChannelId;

    private int dType;
    private int category;
    private boolean isNative = true;
    private boolean reportShow;
    private AuthorItem author;
    private String fromId;
    private int inviewPercent;
    private int macroType;
    private String deeplinkUrl;
    private int commentsCount;
    private String newDislike;
    private String dislike;
    private List<String> dislikeDetail;
    private String fDislike;
    private int readCount;
    private long feedDate;
    private String tags;
    private ArrayList<String> dcBeans = new ArrayList<String>();

    public ExtFeedItem() {
    }

    public ExtFeedItem(String json) {
        super(json);
    }

    public AuthorItem getAuther() {
        return author;
    }

    public void setAuther(AuthorItem author) {
        this.author = author;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setInviewPercent(int inviewPercent) {
        this.inviewPercent = inviewPercent;
    }

    public void setMacroType(int macroType) {
        this.macroType = macroType;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setNewDislike(String newDislike) {
        this.newDislike = newDislike;
    }

    public void setDislike(String dislike) {
        this.dislike = dislike;
    }

    public List<String> getDislikeDetail() {
        return dislikeDetail;
    }

    public void setDislikeDetail(List<String> dislikeDetail) {
        this.dislikeDetail = dislikeDetail;
    }

    public void setFDislike(String fDislike) {
        this.fDislike = fDislike;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public long getFeedDate() {
        return feedDate;
    }

    public void setFeedDate(long feedDate) {
        this.feedDate = feedDate;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void addDcBean(String dcBean) {
        if (dcBean != null && dcBean.length() > 0) {
            dcBeans.add(dcBean);
        }
    }

    public int getDType() {
        return dType;
    }

    public void setDType(int dType) {
        this.dType = dType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }

    public boolean isReportShow() {
        return reportShow;
    }

    public void setShowReported() {
        reportShow = true;
    }
}
