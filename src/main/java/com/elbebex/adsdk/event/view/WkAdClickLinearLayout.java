/*
 * A LinearLayout that passes every incoming touch event to the shared AdClickTracker before normal
 * dispatch. It has no one-argument constructor, so it is built only with attributes, for example
 * from XML.
 */
package com.elbebex.adsdk.event.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import framework.ad.feed.click.AdClickTracker;

public class WkAdClickLinearLayout extends LinearLayout implements AdClickTrackable {
    public WkAdClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }




    public WkAdClickLinearLayout(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Called ahead of super, so the tracker sees each event whatever the children do with it.
        AdClickTracker.getInstance().trackTouch(this, event);
        return super.dispatchTouchEvent(event);

    }
}
