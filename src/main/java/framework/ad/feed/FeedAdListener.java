/*
 * Told when the feed ads of a scene have loaded (with the scene as tag), and when an ad is closed.
 */
package framework.ad.feed;

import java.util.List;

public interface FeedAdListener {
    void onAdLoaded(List adList, String tag);

    void onAdClosed();
}
