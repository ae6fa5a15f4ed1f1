/*
 * A cell of a row of related items: a picture over the item's title, the width the row gives it, the
 * picture in 16:9 (ThreeImageItemView makes it square). Its title takes the row's layout mode as its
 * number of lines; the cell shows a gap on its left unless it is the row's first.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.core.model.FeedItem2;
import com.elbebex.feed.ui.FeedAdTwoImageAdapter;
import com.elbebex.feed.ui.widget.WkImageView;
import com.raltarel.core.android.DensityUtils;

public class TwoImageItemView extends LinearLayout {
    protected final WkImageView imageView;
    protected final TextView titleView;
    private final int itemWidth;

    public TwoImageItemView(Context context, FeedAdTwoImageAdapter.TwoImageClickListener listener, int itemWidth) {
        this(context, itemWidth, itemWidth * 9 / 16);
    }

    protected TwoImageItemView(Context context, int itemWidth, int imageHeight) {
        super(context);
        this.itemWidth = itemWidth;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
        imageView = new WkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.feed_local_shop_default);
        addView(imageView, new LayoutParams(itemWidth, imageHeight));
        titleView = new TextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(getResources().getColor(R.color.feed_text_primary));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.getTextSize(context, R.dimen.feed_show_ad_one_size_title));
        addView(titleView, new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
    }

    public void bind(FeedItem2 item, int layoutMode) {
        titleView.setMaxLines(layoutMode);
        titleView.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            imageView.setImagePath(item.getImageUrl());
        } else {
            imageView.setImageResource(R.drawable.feed_local_shop_default);
        }
        int gap = item.isFirst() ? 0 : DensityUtils.getDimensionPixelSize(getContext(), R.dimen.feed_show_ad_one_right_padding);
        setPadding(gap, 0, 0, 0);
        setLayoutParams(new LayoutParams(itemWidth + gap, LayoutParams.WRAP_CONTENT));
    }
}
