/*
 * A photo gallery item (kind 2): its photos with their captions, the gallery's tag, an optional ad
 * shown after the photos and the related galleries shown last.
 */
package com.raltarel.feed.model;

import java.util.ArrayList;
import java.util.List;

public class GalleyItem extends ExtFeedItem {
    private int galleryCount;
    private String tag;
    private List<Photo> photos = new ArrayList<Photo>();
    private AdItem photoAdInfo;
    private List<FeedItem> photoRelate;

    public static class Photo {
        public String mUrl;
        public String mDes;

        public Photo(String url, String des) {
            mUrl = url;
            mDes = des;
        }
    }

    public void setGalleryCount(int galleryCount) {
        this.galleryCount = galleryCount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public AdItem getPhotoAdInfo() {
        return photoAdInfo;
    }

    public void setPhotoAdInfo(AdItem photoAdInfo) {
        this.photoAdInfo = photoAdInfo;
    }

    public List<FeedItem> getPhotoRelate() {
        return photoRelate;
    }

    public void setPhotoRelate(List<FeedItem> photoRelate) {
        this.photoRelate = photoRelate;
    }
}
