/*
 * A user action on a channel's news (for example "down" when more news was pulled in), with its
 * value.
 */
package com.elbebex.feed.core.model;

public class NewsEvent {
    public String action;
    public String value;
    public String channelId;
}
