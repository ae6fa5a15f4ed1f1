/*
 * A part of the refresh layout (header or footer) that follows the drag, the state changes and the
 * refresh animation of its WkRefreshLayout.
 */
package com.elbebex.feed.refresh.api;

import android.view.View;

import com.elbebex.feed.refresh.constant.RefreshState;
import com.elbebex.feed.refresh.constant.SpinnerStyle;

public interface RefreshComponent {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onPulling(float percent, int offset, int height);

    void onMoving(float percent, int offset, int height, int maxDragHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
