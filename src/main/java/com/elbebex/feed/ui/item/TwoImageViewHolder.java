/*
 * Holds a cell of a row of two-image related items.
 */
package com.elbebex.feed.ui.item;

import android.view.View;

public class TwoImageViewHolder extends FeedItemViewHolder {

    public TwoImageViewHolder(View itemView) {
        super(itemView);
    }
}
