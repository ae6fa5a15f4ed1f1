/*
 * Stand-in for the open-source ELinkageScroll LRecyclerView (repackaged), which is not served by a
 * registry: a plain support RecyclerView with the three view constructors that its subclasses call.
 */
package com.raltarel.third.elinkagescroll.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {
    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
