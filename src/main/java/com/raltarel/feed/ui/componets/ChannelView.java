/*
 * The channel strip of the feed home: one tab per channel in a horizontal scroller, the selected
 * tab in its own colour with an indicator line under it that follows the pager while it scrolls.
 * A tap on a tab selects it through the OnTabListener, a tap on the selected tab reselects it.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.feed.model.ChannelItem;

import java.util.ArrayList;

public class ChannelView extends HorizontalScrollView {
    private LinearLayout tabLayout;
    private View indicator;
    private ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
    private int selected = -1;
    private int textColor;
    private int textColorSelected;
    private OnTabListener tabListener;

    public interface OnTabListener {
        void onTabSelected(int index);

        void onTabReselected();
    }

    public ChannelView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        tabLayout = new LinearLayout(context);
        content.addView(tabLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, DensityUtils.dp2px(2));
        params.gravity = Gravity.BOTTOM;
        content.addView(indicator, params);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setColors(int bg, int text, int textSelected, int indicatorColor) {
        setBackgroundColor(bg);
        textColor = text;
        textColorSelected = textSelected;
        indicator.setBackgroundColor(indicatorColor);
        updateTabColors();
    }

    public void setOnTabListener(OnTabListener listener) {
        tabListener = listener;
    }

    public void setCategoryModel(ArrayList<ChannelItem> items) {
        channels = items;
        tabLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText(items.get(i).getName());
            text.setTextSize(16);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            tab.addView(text, params);
            int padding = DensityUtils.dp2px(12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabListener == null) {
                        return;
                    }
                    if (index == selected) {
                        tabListener.onTabReselected();
                    } else {
                        tabListener.onTabSelected(index);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        updateTabColors();
    }

    public ChannelItem getChannelItem(int index) {
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    public FrameLayout getTabView(int index) {
        return index >= 0 && index < tabLayout.getChildCount() ? (FrameLayout) tabLayout.getChildAt(index) : null;
    }

    public void setSelected(int index) {
        selected = index;
        updateTabColors();
        moveIndicator(index, 0);
        FrameLayout tab = getTabView(index);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        }
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
        moveIndicator(position, offset);
    }

    private void moveIndicator(int position, float offset) {
        FrameLayout tab = getTabView(position);
        if (tab == null) {
            return;
        }
        FrameLayout next = getTabView(position + 1);
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (next != null) {
            left += (next.getLeft() - tab.getLeft()) * offset;
            width += (next.getWidth() - tab.getWidth()) * offset;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        params.width = (int) width;
        params.leftMargin = (int) left;
        indicator.setLayoutParams(params);
    }

    private void updateTabColors() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView text = (TextView) ((FrameLayout) tabLayout.getChildAt(i)).getChildAt(0);
            text.setTextColor(i == selected ? textColorSelected : textColor);
        }
    }
}
