/*
 * Wraps one content child and an inflated footer placed just below it, and lets an upward drag
 * scroll the whole layout up to reveal the footer as a pull-to-close gesture. Touch flows through
 * onInterceptTouchEvent, which starts a drag once the finger moves up past touchSlop, then
 * onTouchEvent, which turns the distance from downY into a halved scroll offset through
 * applyPullOffset. updateFooterState switches the footer icon and text as the scroll crosses
 * releaseThreshold. On lift, settle animates the scroll back to zero and reports the released flag
 * to the listener. Nothing reacts unless a listener is set and its isCloseEnabled returns true.
 */
package com.raltarel.feed.ui.componets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.feed.R;

public class DetailPullUpCloseLayout extends ViewGroup {
    /**
     * True while the scroll offset is above releaseThreshold; only updateFooterState changes it,
     * and settle reports it on lift.
     */
    private boolean released = false;
    /**
     * Footer height in pixels, 100dp, so 300px on a 3.0 density screen.
     */
    private int pullHeight;
    /**
     * Smaller than pullHeight, so the release state is reached with 80 of the footer's 100dp
     * exposed.
     */
    private int releaseThreshold;
    /**
     * Y of the tracked pointer taken on ACTION_DOWN in onInterceptTouchEvent; later moves are
     * compared with it to detect the start of a drag.
     */
    private float lastY;
    /**
     * Origin of the pull distance in onTouchEvent, set to lastY plus touchSlop when a drag starts.
     */
    private float downY;
    /**
     * Lets a multi-touch gesture follow one finger; reset to INVALID_POINTER_ID on lift.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * While true, onInterceptTouchEvent claims the gesture and onTouchEvent scrolls the layout.
     */
    private boolean dragging;
    /**
     * Raw pixels, not scaled by density.
     */
    private int touchSlop = 2;

    /**
     * First child that is not the footer, looked up lazily during measure or layout and then
     * cached.
     */
    private View contentView;
    private ViewGroup footerView;
    /**
     * Kept so a new scroll-back can cancel one still running.
     */
    private ValueAnimator animator;
    /**
     * While null, every touch is passed on untouched.
     */
    public PullUpCloseListener listener;

    /**
     * isCloseEnabled is polled on every touch event; onReleaseStateChanged is called on each
     * finished drag with whether the threshold was passed.
     */
    public interface PullUpCloseListener {
        void onReleaseStateChanged(boolean released);

        boolean isCloseEnabled();
    }

    public DetailPullUpCloseLayout(Context context) {
        this(context, null);
    }

    public DetailPullUpCloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The footer is added before any XML children, so they follow it; density converts the dp
     * sizes, e.g. 2.0 gives pullHeight 200 and releaseThreshold 160.
     */
    private void initView(Context context) {
        footerView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.pull_up_close, null);
        addView(footerView);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        pullHeight = (int) (100 * dm.density);
        releaseThreshold = (int) (80 * dm.density);
    }

    /**
     * Only the first non-footer child is used; any further children are ignored by this layout's
     * measure and layout.
     */
    private void findContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!child.equals(footerView)) {
                    contentView = child;
                    break;
                }
            }
        }
    }

    /**
     * The listener is called even when the scroll is already zero; released is not reset here and
     * keeps its value until a later drag crosses releaseThreshold again.
     */
    private void settle() {
        if (getScrollY() > 0) {
            animateScrollBack(getScrollY());
        }

        if (listener != null) {
            listener.onReleaseStateChanged(released);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Without permission to pull, or at the end of a gesture, the children receive the events.
        if (!isPullEnabled() || (action == MotionEvent.ACTION_CANCEL)
                || (action == MotionEvent.ACTION_UP)) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // A pointer missing from this event gives -1, and the event is left to the
                // children.
                float y = findPointerY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                // Positive when the finger moved up; lastY 500 and y 497 give 3, which is above
                // touchSlop 2 and starts the drag.
                float yDiff = lastY - y;
                if (yDiff > touchSlop && !dragging) {
                    downY = lastY + touchSlop;
                    dragging = true;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                float y = findPointerY(ev, activePointerId);
                if (y == -1)
                    return false;
                lastY = y;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
        }

        // Once dragging is true, the rest of the gesture is routed to onTouchEvent.
        return dragging;
    }

    /**
     * Returns -1 when the id is not in this event, for example INVALID_POINTER_ID.
     */
    private float findPointerY(MotionEvent ev, int pointerId) {
        int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, pointerIndex);
    }

    private boolean isPullEnabled() {
        return listener != null ? listener.isCloseEnabled() : false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The footer sits just below the bottom padding edge, outside the visible area, so it only
        // shows once scrollY is positive.
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }

        contentView.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height
                - getPaddingBottom());

        footerView.layout(0, height - getPaddingBottom(),
                width, height - getPaddingBottom()
                        + footerView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's own size; the content is then forced to the padded size and the
        // footer to full width by pullHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }

        contentView.measure(

        View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                View.MeasureSpec.EXACTLY),

        View.MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                View.MeasureSpec.EXACTLY));

        footerView.measure(
                View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pullHeight, View.MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPullEnabled()) {
            return false;
        }

        // Masked, so the pointer-down and pointer-up events of extra fingers match their cases.
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index < 0) {
                    return false;
                }

                final float y = MotionEventCompat.getY(ev, index);
                // Halving adds resistance: a finger 120px above downY gives offset 60; moves at or
                // below downY return false and leave the scroll as it is.
                double diff = (downY - y) * 0.5;
                int offset = (int) (diff);
                if (dragging) {
                    if (offset <= 0) {
                        return false;
                    }

                    applyPullOffset(offset);
                }
                break;
            }

            // When the tracked finger lifts, tracking moves to another finger so the drag
            // continues.
            case MotionEventCompat.ACTION_POINTER_UP: {
                handlePointerUp(ev);
                break;
            }

            // A newly pressed finger takes over, measured against the same downY.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    return false;
                }

                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                animateScrollBack(getScrollY());
                break;
            }

            case MotionEvent.ACTION_UP: {
                // If the tracked pointer is absent, the event is rejected and settle does not run.
                final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index < 0) {
                    return false;
                }

                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                settle();
                break;
            }
        }

        // Consuming the other events keeps the gesture coming to this view.
        return true;
    }

    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // Switches to the other of the first two pointers, so with three fingers down only
            // index 0 or 1 can be chosen.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Scrolls by the difference so scrollY ends equal to offset; going from 40 to 60 scrolls by
     * 20.
     */
    private void applyPullOffset(int offset) {
        scrollBy(0, offset - getScrollY());
        updateFooterState();
    }

    /**
     * t runs from 0 to 1 over 300 ms and the scroll goes to distance*(1-t), so 200 becomes 100
     * halfway and 0 at the end; a running animation is cancelled first so two never set scrollY at
     * once.
     */
    private void animateScrollBack(final int distance) {
        if (distance == 0) {
            return;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                scrollTo(0, (int) (distance * (1 - t)));
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    private void updateFooterState() {
        // The footer views change only when the threshold is crossed: icon level 1 with the
        // release text above it, level 0 with the pull text below it.
        if (getScrollY() > releaseThreshold) {
            if (!released && footerView != null) {
                released = true;
                ImageView ivIcon = (ImageView) footerView.findViewById(R.id.icon);
                ivIcon.setImageLevel(1);

                TextView tvText = (TextView) footerView.findViewById(R.id.text);
                tvText.setText(getContext().getString(R.string.feed_pullclose_release));
            }
        } else {
            if (released && footerView != null) {
                released = false;

                ImageView ivIcon = (ImageView) footerView.findViewById(R.id.icon);
                ivIcon.setImageLevel(0);

                TextView tvText = (TextView) footerView.findViewById(R.id.text);
                tvText.setText(getContext().getString(R.string.feed_pullclose_pull));
            }
        }
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared here.
     */
    public void setListener(PullUpCloseListener l) {
        if (l != null) {
            this.listener = l;
        }
    }
}
