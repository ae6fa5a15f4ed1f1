/*
 * The feed's list. A paused page stops its list's fling; a resumed one lays the list out again so that
 * changes made meanwhile show; after a pull-down the list's own scrolling is stopped.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WkFeedRecycleView extends RecyclerView {

    public WkFeedRecycleView(Context context) {
        super(context);
    }

    public WkFeedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        stopScroll();
    }

    public void resume() {
        requestLayout();
    }

    public void resetScroll() {
        stopScroll();
    }
}
