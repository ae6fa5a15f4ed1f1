/*
 * Adds a close notification to the success and failure callbacks.
 */
package app.feed.ad;

import app.feed.model.AdItemInfo;

public interface ExtendedFeedLoadCallback <T extends AdItemInfo> extends FeedLoadCallback<T> {
    void onClose();
}
