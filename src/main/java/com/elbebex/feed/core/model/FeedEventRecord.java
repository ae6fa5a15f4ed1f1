/*
 * A show (event type 2) or click (type 3) of a feed article in a channel, as the feed data center
 * records it.
 */
package com.elbebex.feed.core.model;

public class FeedEventRecord {
    public static final int TYPE_SHOW = 2;
    public static final int TYPE_CLICK = 3;

    public String channelId;
    public FeedArticle item;
    public int eventType;
}
