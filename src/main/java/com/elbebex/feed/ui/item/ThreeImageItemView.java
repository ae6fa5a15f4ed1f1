/*
 * A square-picture cell of a three-cell row of related items.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;

import com.elbebex.feed.ui.FeedAdThreeImageAdapter;

public class ThreeImageItemView extends TwoImageItemView {

    public ThreeImageItemView(Context context, FeedAdThreeImageAdapter.ThreeImageClickListener listener, int itemWidth) {
        super(context, itemWidth, itemWidth);
    }
}
