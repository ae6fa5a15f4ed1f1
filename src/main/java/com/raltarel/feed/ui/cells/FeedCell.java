/*
 * A row of the feed and related lists: shows the bound item's title, and under it its kind of
 * content (source or author), with a divider line at the bottom. ChildListener hears of taps on a
 * child part of the row, such as an ad's attachment bar.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.android.StringUtil;
import com.raltarel.feed.model.ExtFeedItem;
import com.raltarel.feed.model.FeedItem;

public class FeedCell extends LinearLayout {
    protected FeedItem item;
    protected TextView titleView;
    protected TextView infoView;
    protected View dividerView;

    public interface ChildListener {
        void onAttachInfoClick(View view, FeedCell cell);
    }

    public FeedCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp2px(12.0f);
        setPadding(padding, padding, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff333333);
        titleView.setMaxLines(2);
        addView(titleView);
        infoView = new TextView(context);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        infoView.setTextColor(0xff999999);
        addView(infoView);
        dividerView = new View(context);
        dividerView.setBackgroundColor(0xffe5e5e5);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.topMargin = padding;
        addView(dividerView, params);
    }

    public FeedItem getItem() {
        return item;
    }

    public void bind(FeedItem item) {
        this.item = item;
        titleView.setText(StringUtil.toText(item.getTitle()));
        String info = item.getExtInfo("source");
        if (item instanceof ExtFeedItem && ((ExtFeedItem) item).getAuther() != null) {
            info = ((ExtFeedItem) item).getAuther().getName();
        }
        infoView.setText(StringUtil.toText(info));
    }
}
