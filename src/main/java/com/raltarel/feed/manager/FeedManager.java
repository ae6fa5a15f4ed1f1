/*
 * The feed's manager: its item factory (the one FeedItemFactory that turns the feed server's
 * records into items and picks the list cell of each, set once by FeedApp), and the distributor
 * that may send the user elsewhere when the feed opens (the traffic distribution,
 * CdsTrafficManager).
 */
package com.raltarel.feed.manager;

import android.content.Context;
import android.view.View;

import com.raltarel.feed.model.ExtFeedItem;

public class FeedManager {
    private static final FeedManager INSTANCE = new FeedManager();
    private Distributable distributor;

    public static FeedManager getInstance() {
        return INSTANCE;
    }

    public void setDistributor(Distributable distributor) {
        this.distributor = distributor;
    }

    /** Lets the distributor act as the feed opens; true when it sent the user somewhere. */
    public boolean distribute() {
        return distributor != null && distributor.distribute();
    }

    public interface Distributable {
        boolean distribute();
    }

    public interface FeedItemFactory {
        ExtFeedItem create(String json);

        View createView(Context context, int template, int type);

        int[] getNativeTypes();

        int[] getDetailTypes();
    }
}
