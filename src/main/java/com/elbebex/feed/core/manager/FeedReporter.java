/*
 * Reports the shows and clicks of feed articles to the app's analytics, with the channel, the
 * article's id and its position in the list.
 */
package com.elbebex.feed.core.manager;

import com.elbebex.core.Analytics;
import com.elbebex.feed.core.model.FeedArticle;

import java.util.HashMap;

public class FeedReporter {

    public static void reportShow(String channelId, FeedArticle article) {
        report("feed_show", channelId, article);
    }

    public static void reportClick(String channelId, FeedArticle article) {
        report("feed_click", channelId, article);
    }

    private static void report(String eventId, String channelId, FeedArticle article) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cid", channelId);
        params.put("id", article.getId());
        params.put("pos", String.valueOf(article.getPos()));
        Analytics.onEvent(eventId, params);
    }
}
