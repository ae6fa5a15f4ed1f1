package com.elbebex.feed.ui.ninegrid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.feed.R;
import com.raltarel.core.android.DensityUtils;

import framework.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NineGridLayout extends LinearLayout {

    private LinearLayout topRow = null;
    private LinearLayout bottomRow = null;
    private Context context = null;
    private List<NineGridItem> topItems = new ArrayList<NineGridItem>();
    private List<NineGridItem> bottomItems = new ArrayList<NineGridItem>();
    private int itemWidth = 0;
    private List<AdItem> adList = null;


    public NineGridLayout(Context paramContext) {
        super(paramContext);
        setOrientation(LinearLayout.VERTICAL);
        context = paramContext;
        setBackgroundColor(Color.WHITE);
        initLayout();
        setVisibility(View.GONE);
    }

    private void initLayout() {
        if (itemWidth == 0) {
            itemWidth = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.getDimensionPixelSize(context,
                    R.dimen.feed_margin_left_right) * 2;
        }
        LayoutParams lp = new LayoutParams(
                itemWidth,
                DensityUtils.getDimensionPixelSize(context, R.dimen.feed_news_nine_half_layout_height));
        lp.leftMargin = DensityUtils.getDimensionPixelSize(context, R.dimen.feed_margin_search_left_right);
        lp.rightMargin = DensityUtils.getDimensionPixelSize(context, R.dimen.feed_margin_search_left_right);
        topRow = new LinearLayout(context);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(topRow, lp);
        bottomRow = new LinearLayout(context);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(bottomRow, lp);
        int height = 0;
        int width = DensityUtils.getDimensionPixelSize(context, R.dimen.feed_news_nine_item_width);
        // Six items per row, evenly spaced across the row width
        int space = (itemWidth - width * 6) / 5;
        height = DensityUtils.getDimensionPixelSize(context, R.dimen.feed_news_nine_half_layout_height);
        height -= DensityUtils.getDimensionPixelSize(context, R.dimen.feed_news_nine_item_top_margin) * 2;
        for (int i = 0; i < 6; i++) {
            NineGridItem item = new NineGridItem(context, width);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(width, height);
            if (i != 0) {
                itemLp.leftMargin = space;
            }
            topRow.addView(item, itemLp);
            topItems.add(item);
        }
        for (int i = 0; i < 6; i++) {
            NineGridItem item = new NineGridItem(context, width);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(width, height);
            if (i != 0) {
                itemLp.leftMargin = space;
            }
            bottomRow.addView(item, itemLp);
            bottomItems.add(item);
        }
        View view = new View(context);
        view.setId(R.id.feed_item_divider);
        view.setBackgroundColor(getResources().getColor(R.color.feed_list_divider));
        height = 2;
        LinearLayout.LayoutParams ah = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        ah.leftMargin = DensityUtils.getDimensionPixelSize(context, R.dimen.feed_margin_search_left_right);
        ah.rightMargin = DensityUtils.getDimensionPixelSize(context, R.dimen.feed_margin_search_left_right);
        addView(view, ah);
    }

    public void refresh() {
        setAdData(adList);
    }

    public void setAdData(List<AdItem> ads) {
        if (ads != null) {
            this.adList = ads;
            int adsize = ads.size();
            Logger.info("setAdData adsize " + adsize);
            NineGridItem item= null;
            if (adsize > 0 && adsize < 7) {
                topRow.setVisibility(View.VISIBLE);
                bottomRow.setVisibility(View.GONE);
            } else if (adsize >= 7) {
                topRow.setVisibility(View.VISIBLE);
                bottomRow.setVisibility(View.VISIBLE);
            }
            for (NineGridItem tile : topItems) {
                tile.setVisibility(View.GONE);
            }
            for (NineGridItem tile : bottomItems) {
                tile.setVisibility(View.GONE);
            }
            for (int i = 0; i < adsize; i++) {
            	item = null;
            	if (i < 6) {
            		if (i < topItems.size()) {
            			item = topItems.get(i);
            		}
            	} else {
            		int iTemp = i - 6;
            		if (iTemp < bottomItems.size()) {
            			item = bottomItems.get(iTemp);
            		}
            	}
            	if (item != null) {
            		item.setModelData(ads.get(i));
            	}
            }
        }
    }

}
