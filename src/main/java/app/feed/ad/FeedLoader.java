/*
 * Starts an ad request for a scene; the implementation reports results through its callback.
 */
package app.feed.ad;

import app.feed.model.AdRequestItem;

import java.util.List;

public interface FeedLoader {
    public void load(String scene, List<AdRequestItem> requestItems);
}
