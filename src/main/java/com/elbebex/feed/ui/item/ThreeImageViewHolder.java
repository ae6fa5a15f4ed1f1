/*
 * Holds a cell of a row of three-image related items.
 */
package com.elbebex.feed.ui.item;

import android.view.View;

public class ThreeImageViewHolder extends FeedItemViewHolder {

    public ThreeImageViewHolder(View itemView) {
        super(itemView);
    }
}
