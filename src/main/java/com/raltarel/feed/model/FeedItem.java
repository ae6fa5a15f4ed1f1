/*
 * A feed item as pages and detail screens hand it on: id, title, url, template, kind (0 article,
 * 1 video, 2 gallery, 3 small video, 4 ad, 5 Q&A, 9 H5 video, 10 small-video group), pictures, page
 * view id and named extra values. It is written out as JSON by toString and read back by the JSON
 * constructor, which is how it travels in a fragment's "item" argument.
 */
package com.raltarel.feed.model;

import framework.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FeedItem {
    protected String mID;
    protected String mTitle;
    protected String mURL;
    protected int mTemplate;
    protected String mPvId;
    protected int mType;
    protected ArrayList<String> mPics = new ArrayList<String>();
    protected HashMap<String, String> mExtInfo = new HashMap<String, String>();

    public FeedItem() {
    }

    public FeedItem(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            mID = obj.optString("id", null);
            mTitle = obj.optString("title", null);
            mURL = obj.optString("url", null);
            mTemplate = obj.optInt("template");
            mPvId = obj.optString("pvId", null);
            mType = obj.optInt("type");
            JSONArray pics = obj.optJSONArray("pics");
            for (int i = 0; pics != null && i < pics.length(); i++) {
                mPics.add(pics.getString(i));
            }
            JSONObject ext = obj.optJSONObject("ext");
            if (ext != null) {
                Iterator<String> keys = ext.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    mExtInfo.put(key, ext.optString(key));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public String getID() {
        return mID;
    }

    public void setID(String id) {
        mID = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getURL() {
        return mURL;
    }

    public void setURL(String url) {
        mURL = url;
    }

    public int getTemplate() {
        return mTemplate;
    }

    public void setTemplate(int template) {
        mTemplate = template;
    }

    public String getPvId() {
        return mPvId;
    }

    public void setPvId(String pvId) {
        mPvId = pvId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public void addPic(String url) {
        mPics.add(url);
    }

    public List<String> getPics() {
        return mPics;
    }

    public void addExtInfo(String key, String value) {
        mExtInfo.put(key, value);
    }

    public String getExtInfo(String key) {
        return mExtInfo.get(key);
    }

    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", mID);
            obj.put("title", mTitle);
            obj.put("url", mURL);
            obj.put("template", mTemplate);
            obj.put("pvId", mPvId);
            obj.put("type", mType);
            obj.put("pics", new JSONArray(mPics));
            obj.put("ext", new JSONObject(mExtInfo));
        } catch (Exception e) {
            Logger.error(e);
        }
        return obj;
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }
}
