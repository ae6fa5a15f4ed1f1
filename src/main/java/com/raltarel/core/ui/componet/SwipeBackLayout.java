/*
 * Wraps a page so that a drag starting at the screen's left edge (edge orientation 1) slides it to
 * the right; released past a third of the width, the page is closed through the OnSwipeBackListener,
 * otherwise it slides back. With preMove the page follows the finger before the edge test is passed.
 */
package com.raltarel.core.ui.componet;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import lib.ui.util.ReflectionHelper;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private boolean preMove = true;
    private int edgeOrientation = EDGE_LEFT;
    private int edgeSize;
    private float downX;
    private boolean dragging;
    private OnSwipeBackListener listener;

    public interface OnSwipeBackListener {
        void onSwipeBack();
    }

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = ReflectionHelper.dp2px(getContext(), 20);
    }

    public void setPreMove(boolean preMove) {
        this.preMove = preMove;
    }

    public void setEdgeOrientation(int orientation) {
        edgeOrientation = orientation;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = edgeOrientation == EDGE_LEFT && downX <= edgeSize;
            return dragging && preMove;
        }
        return dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() > downX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(-(int) dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(0, 0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && listener != null) {
                    listener.onSwipeBack();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
