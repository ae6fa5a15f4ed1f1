/*
 * Holds a cell of a row of related items and binds an item into it.
 */
package com.elbebex.feed.ui.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.FeedItem2;

public class FeedItemViewHolder extends RecyclerView.ViewHolder {

    public FeedItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(FeedItemViewHolder holder, FeedItem2 item, FeedArticle feed, int layoutMode) {
        ((TwoImageItemView) holder.itemView).bind(item, layoutMode);
    }
}
