/*
 * ViewPager that lets horizontal drags over a SeekBar stay with the SeekBar, and catches any
 * Throwable from touch handling, reporting the event as not consumed.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public class FeedViewPager extends ViewPager {
    public FeedViewPager(Context context) {
        super(context);
    }

    public FeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the SeekBar as scrollable makes the pager leave the drag to it instead of
        // paging.
        if (v instanceof SeekBar) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Throwable t) {
            return false;
        }
    }
}
