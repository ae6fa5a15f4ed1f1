/*
 * A label shown on a feed item, such as "hot" or "ad": its id and its text.
 */
package com.elbebex.feed.core.model;

public class FeedTag {
    public final String id;
    public final String text;

    public FeedTag(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
