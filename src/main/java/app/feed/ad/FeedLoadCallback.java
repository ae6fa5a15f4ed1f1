/*
 * Receives the outcome of one ad load: the built items, or an error code and message.
 */
package app.feed.ad;

import app.feed.model.AdItemInfo;

import java.util.List;

public interface FeedLoadCallback<T extends AdItemInfo> {
    void onSuccess(List<T> tadItemList);
    void onFailure(String code, String msg);
}
