/*
 * A FrameLayout that reports every touch event reaching it to the shared AdClickTracker, then
 * dispatches the event as usual, so clicks on ads inside can be recorded.
 */
package com.elbebex.adsdk.event.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import framework.ad.feed.click.AdClickTracker;

public class WkAdClickFrameLayout extends FrameLayout implements AdClickTrackable {


    public WkAdClickFrameLayout(Context context) {
        super(context);


    }

    public WkAdClickFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


    public WkAdClickFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Tracking runs before super, so it sees each event even when a child consumes it.
        AdClickTracker.getInstance().trackTouch(this, event);
        return super.dispatchTouchEvent(event);
    }
}
