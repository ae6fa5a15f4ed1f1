/*
 * The feed part of the app: one instance, made on first use from the application context. Its
 * content manager turns feed records into items and picks each item's list cell through the item
 * factory (FeedItemCreator); it gives the user agent of feed web pages and passes item events on to
 * the host app (as analytics events). It also says whether a host requests the feed directly, so
 * screens must not start their own loader (feature "feed_request_directly").
 */
package com.raltarel.feed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.elbebex.core.Analytics;
import com.elbebex.core.FeatureConfig;
import com.raltarel.feed.manager.FeedManager;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.ui.FeedItemCreator;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class FeedApp {
    private static FeedApp singleton;
    private final ContentManager contentManager;

    private FeedApp(Context context) {
        contentManager = new ContentManager(new FeedItemCreator(context));
    }

    public static synchronized FeedApp getSingleton() {
        if (singleton == null) {
            singleton = new FeedApp(AppContextHolder.getAppContext());
        }
        return singleton;
    }

    public ContentManager getContentManager() {
        return contentManager;
    }

    public String getFeedUserAgent(WebView webView) {
        return webView.getSettings().getUserAgentString() + " feedsdk/" + AppContextHolder.getVersionCode();
    }

    public boolean requestFeedDirectly() {
        return FeatureConfig.getInstance().isEnabled("feed_request_directly", false);
    }

    /**
     * Tells the host app of an item event, such as "reportItemShow" or "reportItemClick".
     */
    public static void callHostApp(String method, Object arg, int from) {
        JSONObject json = new JSONObject();
        try {
            json.put("from", from);
            if (arg instanceof FeedItem) {
                json.put("id", ((FeedItem) arg).getID());
            }
        } catch (Exception e) {
            // plain values
        }
        Analytics.onEvent(method, json);
    }

    public static class ContentManager {
        private final FeedManager.FeedItemFactory factory;

        ContentManager(FeedManager.FeedItemFactory factory) {
            this.factory = factory;
        }

        public ExtFeedItem createItem(String json) {
            return factory.create(json);
        }

        /**
         * type 1 for the feed lists, 2 for the related list of a detail page.
         */
        public View createCellView(Context context, int template, int type) {
            return factory.createView(context, template, type);
        }
    }
}
