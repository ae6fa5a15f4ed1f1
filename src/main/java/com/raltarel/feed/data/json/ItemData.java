/*
 * Reads one feed record of the feed server's JSON: the item's ids, texts, kind (category, template,
 * media flag), pictures, video, author, counts, date, dislike reasons, report values and, for ads,
 * the attachment bar, download fields, app and the ad server's details.
 */
package com.raltarel.feed.data.json;

import com.raltarel.feed.model.AppItem;
import com.raltarel.feed.model.AttachItem;
import com.raltarel.feed.model.AuthorItem;
import com.raltarel.feed.model.ImageItem;

import framework.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ItemData {
    protected JSONObject json;

    public ItemData(String text) {
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            Logger.error(e);
            json = new JSONObject();
        }
    }

    protected ItemData(JSONObject json) {
        this.json = json;
    }

    private String str(String key) {
        return json.optString(key, null);
    }

    private JSONObject video() {
        JSONObject video = json.optJSONObject("video");
        return video == null ? new JSONObject() : video;
    }

    private List<String> strings(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public boolean isMedia() {
        return json.optBoolean("media");
    }

    public int getCategory() {
        return json.optInt("category");
    }

    public int getTemplate() {
        return json.optInt("template");
    }

    public int getDType() {
        return json.optInt("dType");
    }

    public String getId() {
        return str("id");
    }

    public String getTitle() {
        return str("title");
    }

    public String getUrl() {
        return str("url");
    }

    public String getDeeplinkUrl() {
        return str("deeplinkUrl");
    }

    public String getContent() {
        return str("content");
    }

    public String getName() {
        return str("name");
    }

    public String getFromId() {
        return str("fromId");
    }

    public int getGalleryCount() {
        return json.optInt("galleryCount");
    }

    public int getPlayCount() {
        return video().optInt("playCnt");
    }

    public String getVideoUrl() {
        return video().optString("url", null);
    }

    public int getTotalTime() {
        return video().optInt("duration");
    }

    /**
     * In megabytes.
     */
    public double getVideoSize() {
        return video().optDouble("size", 0);
    }

    public AuthorItem getAuthor() {
        JSONObject author = json.optJSONObject("author");
        return author == null ? null : new AuthorItem(author);
    }

    public boolean isFollow() {
        JSONObject author = json.optJSONObject("author");
        return author != null && author.optBoolean("follow");
    }

    public int getImageCount() {
        JSONArray imgs = json.optJSONArray("imgs");
        return imgs == null ? 0 : imgs.length();
    }

    public List<ImageItem> getImages() {
        JSONArray imgs = json.optJSONArray("imgs");
        if (imgs == null) {
            return null;
        }
        List<ImageItem> list = new ArrayList<ImageItem>();
        for (int i = 0; i < imgs.length(); i++) {
            JSONObject img = imgs.optJSONObject(i);
            if (img != null) {
                list.add(new ImageItem(img));
            }
        }
        return list;
    }

    public int getCommentsCount() {
        return json.optInt("comments");
    }

    public int getReadCount() {
        return json.optInt("readCount");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String getFeedDate() {
        return str("date");
    }

    public String getTags() {
        return str("tags");
    }

    public String getNewDislike() {
        return str("newDislike");
    }

    public String getDislike() {
        return str("dislike");
    }

    public List<String> getDislikeDetail() {
        return strings("dislikeDetail");
    }

    public String getFDislike() {
        return str("fDislike");
    }

    public String getExt() {
        return str("ext");
    }

    public String getRecInfo() {
        return str("recInfo");
    }

    public String getToken() {
        return str("token");
    }

    public String getDcBean() {
        return str("dc");
    }

    public int getActionType() {
        return json.optInt("action");
    }

    public AttachItem getAttachItem() {
        JSONObject attach = json.optJSONObject("attach");
        return attach == null ? null : new AttachItem(attach);
    }

    public String getTel() {
        return str("tel");
    }

    public String getDownloadUrl() {
        return str("downloadUrl");
    }

    public String getDownloadText() {
        return str("downloadText");
    }

    public String getDownloadBtnTxt() {
        return str("downloadBtnTxt");
    }

    public String getAppMd5() {
        return str("appMd5");
    }

    public String getAdSid() {
        return str("adSid");
    }

    public int getDi() {
        return json.optInt("di");
    }

    public int getECpm() {
        return json.optInt("ecpm");
    }

    public boolean isAdNotReplace() {
        return json.optBoolean("adNotReplace");
    }

    public AppItem getApp() {
        JSONObject app = json.optJSONObject("app");
        return app == null ? null : new AppItem(app);
    }

    public List<AdDetail> getAdDetails() {
        JSONArray ads = json.optJSONArray("ads");
        if (ads == null) {
            return null;
        }
        List<AdDetail> list = new ArrayList<AdDetail>();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) {
                list.add(new AdDetail(ad));
            }
        }
        return list;
    }
}
