/*
 * A show report of the lock and charging galleries: type 0 is a page view, type 1 a batch of
 * articles shown in a channel.
 */
package com.elbebex.feed.core.model;

import java.util.List;

public class FeedChargingEvent {
    public int type;
    public int eventType;
    public String channelId;
    public List<FeedArticle> newsList;
    public List<FeedArticle> articles;
}
