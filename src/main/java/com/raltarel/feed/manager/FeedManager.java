/*
 * The feed's manager: holds the distributor that may send the user elsewhere when the feed opens
 * (the traffic distribution, CdsTrafficManager).
 */
package com.raltarel.feed.manager;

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
}
