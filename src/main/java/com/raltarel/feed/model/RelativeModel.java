/*
 * The related items the feed server gives for an article, the request they answer, and the shop data
 * that came with them.
 */
package com.raltarel.feed.model;

import java.util.ArrayList;

public class RelativeModel {
    public ArrayList<FeedItem> mFeedItems;
    public String mRequestId;
    public String mShopData;
}
