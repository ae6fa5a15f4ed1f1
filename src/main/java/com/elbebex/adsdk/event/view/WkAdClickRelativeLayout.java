/*
 * A RelativeLayout that reports each touch event to the shared AdClickTracker before the usual
 * dispatch. This lets the click positions on ad views placed inside it be tracked.
 */
package com.elbebex.adsdk.event.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import framework.ad.feed.click.AdClickTracker;

public class WkAdClickRelativeLayout extends RelativeLayout implements AdClickTrackable {
    public WkAdClickRelativeLayout(Context context) {
        super(context);
    }

    public WkAdClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public WkAdClickRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tracking happens first, so it runs whether or not a child consumes the event.
        AdClickTracker.getInstance().trackTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
