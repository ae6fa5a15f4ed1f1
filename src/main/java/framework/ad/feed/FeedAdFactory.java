/*
 * Makes the feed ad helper of a type: "feed_info_type" is the helper that loads and shows feed ads
 * in a container; any other type has none.
 */
package framework.ad.feed;

public class FeedAdFactory {
    public static FeedAdHelper create(String type) {
        return "feed_info_type".equals(type) ? new FeedAdHelper() : null;
    }
}
