/*
 * Told of a channel loader's work: a load starts, it finished (loadType 0 first, 1 reload, 2 more;
 * count -1 when the server could not be reached), an article changed (download state), or an ad
 * came or went. Each screen overrides the callbacks it uses; the same event is given under each
 * name the screens use.
 */
package com.elbebex.feed.core.manager;

import com.elbebex.feed.core.model.FeedAdInfo;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.NewsFeedResult;

public interface NewsLoadListener {
    default void onLoadStart() {
    }

    default void onNewsLoadStart(int loadType) {
    }

    default void onNewsLoaded(int loadType, int count, NewsFeedResult result) {
    }

    default void onNewsLoadFinished(int loadType, int count, NewsFeedResult result) {
    }

    default void onNewsLoadEnd() {
    }

    default void onLoadFailed(int errorCode) {
    }

    default void onLoadError(int errorCode) {
    }

    default void onArticleUpdated(FeedArticle article) {
    }

    default void onNewsUpdated(FeedArticle article) {
    }

    default void onDownloadStatusChanged(FeedArticle article) {
    }

    default void onNewsAdded(FeedArticle article) {
    }

    default void onNewsRemoved(FeedArticle article) {
    }

    default void onAdLoaded(FeedAdInfo ad) {
    }

    default void onAdInfoAdded(FeedAdInfo ad) {
    }

    default void onAdRemoved(FeedAdInfo ad) {
    }

    default void onAdInfoRemoved(FeedAdInfo ad) {
    }

    default void onAdShown(FeedAdInfo ad) {
    }

    default void onAdClicked(FeedAdInfo ad) {
    }
}
