/*
 * The content of a feed article: its id, title, link, recommendation info, pictures with their size,
 * its data-collection block and its labels.
 */
package com.elbebex.feed.core.model;

import org.json.JSONObject;

import java.util.List;

public class FeedContent {
    private String id;
    private String title;
    private String url;
    private String recInfo;
    private int imageWidth;
    private int imageHeight;
    private List<String> imageUrls;
    private JSONObject dc;
    private List<FeedTag> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecInfo() {
        return recInfo;
    }

    public void setRecInfo(String recInfo) {
        this.recInfo = recInfo;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public JSONObject getDc() {
        return dc;
    }

    public void setDc(JSONObject dc) {
        this.dc = dc;
    }

    public List<FeedTag> getTags() {
        return tags;
    }

    public void setTags(List<FeedTag> tags) {
        this.tags = tags;
    }
}
