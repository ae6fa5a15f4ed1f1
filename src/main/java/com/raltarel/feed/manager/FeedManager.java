/*
 * The feed's item factory: the one FeedItemFactory that turns the feed server's records into items
 * and picks the list cell of each, set once by FeedApp.
 */
package com.raltarel.feed.manager;

import android.content.Context;
import android.view.View;

import com.raltarel.feed.model.ExtFeedItem;

public class FeedManager {
    public interface FeedItemFactory {
        ExtFeedItem create(String json);

        View createView(Context context, int template, int type);

        int[] getNativeTypes();

        int[] getDetailTypes();
    }
}
