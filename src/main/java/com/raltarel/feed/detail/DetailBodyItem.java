/*
 * The article body as an item of its detail page, reported once when it is seen.
 */
package com.raltarel.feed.detail;

import com.raltarel.feed.model.FeedItem;

public class DetailBodyItem extends FeedItem {
    private boolean reportShow;

    public boolean isReportShow() {
        return reportShow;
    }

    public void setShowReported() {
        reportShow = true;
    }
}
