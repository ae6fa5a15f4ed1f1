/*
 * Pull-to-refresh container: its header child sits above the content, a downward drag on content
 * that is scrolled to the top pulls both down, and a release past the header's height starts a
 * refresh, which the refresh-init listener carries out until setRefreshing(false) ends it. The
 * header and the simple listener are told of every move, state change, start and finish.
 */
package com.elbebex.feed.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.elbebex.feed.refresh.api.RefreshComponent;
import com.elbebex.feed.refresh.api.RefreshHeader;
import com.elbebex.feed.refresh.api.RefreshKernel;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.constant.RefreshState;
import com.elbebex.feed.refresh.constant.SpinnerStyle;
import com.elbebex.feed.refresh.listener.RefreshInitListener;
import com.elbebex.feed.refresh.listener.SimpleRefreshListener;
import com.elbebex.feed.refresh.wrapper.HeaderViewWrapper;

public class WkRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private static final int FINISH_DELAY = 400;
    private RefreshComponent header;
    private View content;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private int headerHeight;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private RefreshInitListener refreshInitListener;
    private SimpleRefreshListener simpleRefreshListener;

    public WkRefreshLayout(Context context) {
        this(context, null);
    }

    public WkRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshInitListener(RefreshInitListener listener) {
        refreshInitListener = listener;
    }

    public void setSimpleRefreshListener(SimpleRefreshListener listener) {
        simpleRefreshListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    /**
     * true shows the header at its full height and starts its animation (no listener is asked to
     * load: the caller already does); false finishes the refresh, lets the header show its finish
     * text for a moment, then hides it.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!isRefreshing()) {
                removeCallbacks(resetSpinner);
                moveSpinner(headerHeight);
                startRefresh();
            }
        } else if (isRefreshing()) {
            if (header != null) {
                header.onFinish(this, true);
            }
            if (simpleRefreshListener != null && header instanceof RefreshHeader) {
                simpleRefreshListener.onHeaderFinish((RefreshHeader) header, true);
            }
            setState(RefreshState.RefreshFinish);
            postDelayed(resetSpinner, FINISH_DELAY);
        }
    }

    private final Runnable resetSpinner = new Runnable() {
        @Override
        public void run() {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    };

    /**
     * The first child that is a RefreshHeader, or a plain first child followed by another, is the
     * header; the next child is the content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header == null && child instanceof RefreshHeader) {
            header = (RefreshComponent) child;
        } else if (content == null) {
            content = child;
        } else if (header == null) {
            header = new HeaderViewWrapper(content);
            content = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (header != null) {
            View view = header.getView();
            view.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (headerHeight != view.getMeasuredHeight()) {
                headerHeight = view.getMeasuredHeight();
                if (header instanceof RefreshHeader) {
                    ((RefreshHeader) header).onInitialized(this, headerHeight, headerHeight * 2);
                }
            }
        }
        if (content != null) {
            content.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null) {
            View view = header.getView();
            view.layout(0, spinner - view.getMeasuredHeight(), view.getMeasuredWidth(), spinner);
        }
        if (content != null) {
            content.layout(0, spinner, content.getMeasuredWidth(), spinner + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isRefreshing()) {
            boolean atTop = content == null || !content.canScrollVertically(-1);
            dragging = atTop && ev.getY() - downY > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isRefreshing()) {
                    // Half the finger's travel, so the pull feels damped.
                    moveSpinner((int) Math.max(0, (ev.getY() - downY) / 2));
                    setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    if (header != null) {
                        header.onReleased(this, headerHeight, headerHeight * 2);
                    }
                    if (simpleRefreshListener != null && header instanceof RefreshHeader) {
                        simpleRefreshListener.onHeaderReleased((RefreshHeader) header, 1f, spinner, headerHeight, headerHeight * 2);
                    }
                    removeCallbacks(resetSpinner);
                    moveSpinner(headerHeight);
                    startRefresh();
                    if (refreshInitListener != null) {
                        refreshInitListener.onInitialized(this);
                    }
                } else if (!isRefreshing()) {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void moveSpinner(int offset) {
        spinner = offset;
        float percent = headerHeight == 0 ? 0 : offset / (float) headerHeight;
        if (header != null) {
            header.onMoving(percent, offset, headerHeight, headerHeight * 2);
        }
        if (simpleRefreshListener != null && header instanceof RefreshHeader) {
            simpleRefreshListener.onHeaderMoving((RefreshHeader) header, percent, offset, headerHeight, headerHeight * 2);
        }
        requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (simpleRefreshListener != null && header instanceof RefreshHeader) {
            simpleRefreshListener.onHeaderStartAnimator((RefreshHeader) header, headerHeight, headerHeight * 2);
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (simpleRefreshListener != null) {
            simpleRefreshListener.onStateChanged(this, oldState, newState);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Child layout parameters; a header view that is not itself a RefreshComponent may name its
     * spinner style here.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public SpinnerStyle spinnerStyle = null;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
