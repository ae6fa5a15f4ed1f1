/*
 * An article (kind 0) as its detail page shows it: the item plus its body content and the address
 * of the page when it is an ad's landing page.
 */
package com.raltarel.feed.detail;

import com.raltarel.feed.model.ExtFeedItem;

public class DetailFeedItem extends ExtFeedItem {
    public String content;
    public String mUrl;

    public DetailFeedItem() {
    }

    public DetailFeedItem(String json) {
        super(json);
    }
}
