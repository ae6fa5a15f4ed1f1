/*
 * A news item (kind 5, the Q&A pages); it is read from the JSON of a fragment's "item" argument.
 */
package com.raltarel.feed.model;

public class NewsItem extends ExtFeedItem {
    public NewsItem() {
    }

    public NewsItem(String json) {
        super(json);
    }
}
