/*
 * Told when a pull on the refresh layout has been released far enough to start a refresh.
 */
package com.elbebex.feed.refresh.listener;

import com.elbebex.feed.refresh.api.RefreshLayout;

public interface RefreshInitListener {
    void onInitialized(RefreshLayout refreshLayout);
}
