/*
 * The last row of a feed list: "load more" to tap, "loading" while more items are asked for, or "no
 * more" when the channel has none left.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elbebex.feed.R;

public class LoadMoreFooterView extends TextView {

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.feed_text_secondary));
        setText(R.string.feed_load_more);
    }

    public void showLoading() {
        setText(R.string.feed_loading);
    }

    public void setHasMore(boolean hasMore) {
        setText(hasMore ? R.string.feed_load_more : R.string.feed_no_more);
    }
}
