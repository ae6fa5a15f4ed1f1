/*
 * An abstract FrameLayout that takes another view's place in its parent and holds that view as its
 * only child, so it sees touches before the child does. wrapChild does the swap, and bindData
 * hands data to the subclass's onBind. When the subclass reports swipe as enabled, every touch is
 * intercepted and handled here. A tap that moved at most 100 pixels on each axis calls
 * onSwipeLeft, or onSwipeRight if left is off; larger moves are dropped. With swipe disabled,
 * touches pass through as in a normal FrameLayout.
 */
package com.elbebex.adsdk.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import framework.core.util.Logger;

/**
 * 装饰器：将第三方SDK的视图包裹在本容器中，并可拦截其触摸事件
 */

public abstract class AbsThirdSdkDownloadFixWrapper<DATA> extends FrameLayout {

    private float downX;
    private float downY;


    private int deltaX;
    private int deltaY;

    public AbsThirdSdkDownloadFixWrapper(Context context) {
        super(context);
        initLayoutParams();
    }

    /**
     * Only a starting value; wrapChild re-adds this view with the child's old params, which
     * replace these.
     */
    private void initLayoutParams() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    public void bindData(DATA data) {
        onBind(data);
    }

    /**
     * 用本容器替换view在父布局中的位置，并把view放入本容器
     */
    public void wrapChild(View view) {
        ViewGroup.LayoutParams childLayoutParams = null;
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        // Only a LinearLayout parent keeps the original position. Any other parent gets the
        // wrapper added last.
        int childIndexInLinearLayout = -1;
        if (parent instanceof LinearLayout) {
            childIndexInLinearLayout = parent.indexOfChild(view);
            Logger.log("AbsThirdSdkDownloadFixWrapper childIndexInLinearLayout = " + childIndexInLinearLayout);
        }
        // The view must already have layout params, since their width and height are copied below.
        childLayoutParams = view.getLayoutParams();
        parent.removeView(view);
        // Only width and height are copied into plain params. The old params object, with any
        // margins or gravity, goes to the wrapper in the parent, not to the child inside it.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = childLayoutParams.width;
        layoutParams.height = childLayoutParams.height;
        addView(view, layoutParams);

        if (childIndexInLinearLayout != -1) {
            // Example: a view at index 2 of a LinearLayout is removed and the wrapper is inserted
            // at index 2, so the siblings keep their order.
            parent.addView(this, childIndexInLinearLayout, childLayoutParams);
        } else {
            parent.addView(this, childLayoutParams);
        }
    }


    protected abstract void onBind(DATA data);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event, ACTION_DOWN included, means children get no touches while
        // swipe is enabled; all of them go to onTouchEvent below.
        if (isSwipeEnabled()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSwipeEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    resetTouch();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Keeps ancestors, such as a scrolling list, from taking over the gesture
                    // partway through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured in raw screen coordinates from the down point and
                    // overwritten on each move, so only the last move counts.
                    deltaX = (int) (event.getRawX() - downX);
                    deltaY = (int) (event.getRawY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: a gesture whose last move is 150 pixels below the down point gives
                    // deltaY 150 > 100, so false is returned and no swipe fires. A 30-pixel drift
                    // still counts as a tap.
                    if (Math.abs(deltaY) > 100) {
                        resetTouch();
                        return false;
                    }
                    if (Math.abs(deltaX) > 100) {
                        resetTouch();
                        return false;
                    }
                    resetTouch();

                    dispatchSwipe();

                    break;
                default:
                    break;
            }
            // Returning true for down and move keeps the rest of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void dispatchSwipe() {
        // Left takes precedence. With both flags off the tap is consumed and neither callback
        // runs.
        if (isSwipeLeftEnabled()) {
            onSwipeLeft();
        } else if (isSwipeRightEnabled()) {
            onSwipeRight();
        }
    }


    private void resetTouch() {
        downX = 0.0f;
        downY = 0.0f;
        deltaX = 0;
        deltaY = 0;
    }

    protected abstract boolean isSwipeEnabled();


    protected abstract boolean isSwipeLeftEnabled();

    protected abstract boolean isSwipeRightEnabled();

    protected abstract void onSwipeLeft();

    protected abstract void onSwipeRight();

    public AbsThirdSdkDownloadFixWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutParams();
    }

    public AbsThirdSdkDownloadFixWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutParams();
    }
}
