/*
 * A group of short videos shown as one row of the list (kind 10).
 */
package com.raltarel.feed.model;

import java.util.ArrayList;

public class FeedHotSmallVideoItem extends ExtFeedItem {
    private ArrayList<SmallVideoItem> videos;

    public void setFeedHotSmallVideos(ArrayList<SmallVideoItem> videos) {
        this.videos = videos;
    }
}
