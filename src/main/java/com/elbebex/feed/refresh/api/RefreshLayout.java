/*
 * The pull-to-refresh layout as its components and listeners see it.
 */
package com.elbebex.feed.refresh.api;

public interface RefreshLayout {
    boolean isRefreshing();

    void setRefreshing(boolean refreshing);
}
