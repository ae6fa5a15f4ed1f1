/*
 * Implements every RefreshListener callback with an empty body, so a caller can extend it and
 * override only the header, footer or state events it needs. Anything not overridden is silently
 * ignored.
 */
package com.elbebex.feed.refresh.listener;

import com.elbebex.feed.refresh.api.RefreshFooter;
import com.elbebex.feed.refresh.api.RefreshHeader;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.constant.RefreshState;

public class SimpleRefreshListener implements RefreshListener {

    /**
     * Footer and header callbacks come in matching pairs (moving, start animator, finish,
     * released, releasing); overriding one side leaves the other a no-op.
     */
    @Override
    public void onFooterMoving(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onInitialized(RefreshLayout refreshLayout) {
    }

    /**
     * Receives both the old and new state, so a subclass can react to a specific transition rather
     * than only to where the layout ended up.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleasing(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout) {

    }
}
