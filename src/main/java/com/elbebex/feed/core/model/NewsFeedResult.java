/*
 * The articles one feed load brought.
 */
package com.elbebex.feed.core.model;

import java.util.List;

public class NewsFeedResult {
    private final List<FeedArticle> articles;

    public NewsFeedResult(List<FeedArticle> articles) {
        this.articles = articles;
    }

    public List<FeedArticle> getArticles() {
        return articles;
    }

    public List<FeedArticle> getNewsList() {
        return articles;
    }
}
