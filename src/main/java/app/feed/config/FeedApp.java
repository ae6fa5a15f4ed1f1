/*
 * The feed module's switches: whether a host requests the feed directly, so screens must not start
 * their own loader (feature "feed_request_directly").
 */
package app.feed.config;

import com.elbebex.core.FeatureConfig;

public class FeedApp {
    private static final FeedApp INSTANCE = new FeedApp();

    public static FeedApp getSingleton() {
        return INSTANCE;
    }

    public boolean requestFeedDirectly() {
        return FeatureConfig.getInstance().isEnabled("feed_request_directly", false);
    }
}
