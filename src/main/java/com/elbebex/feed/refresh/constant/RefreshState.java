/*
 * The states a refresh layout passes through while it is pulled, released and refreshing.
 */
package com.elbebex.feed.refresh.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
