/*
 * The hot search words row of a detail page's related list: the words for the article (its id).
 */
package com.raltarel.feed.model;

import java.util.List;

public class FeedSearchWordItem extends FeedItem {
    private List<?> words;
    private boolean reportShow;

    public FeedSearchWordItem() {
        setTemplate(294);
    }

    public List<?> getWords() {
        return words;
    }

    public void setWords(List<?> words) {
        this.words = words;
    }

    public boolean isReportShow() {
        return reportShow;
    }

    public void setShowReported() {
        reportShow = true;
    }
}
