/*
 * The title bar of the photo gallery: a back button that closes the screen, and a centre title shown
 * on the ad and related pages instead of the gallery's title.
 */
package com.raltarel.feed.ui.componets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.android.StringUtil;
import com.raltarel.feed.model.GalleyItem;

public class PhotoTitleBar extends FrameLayout {
    private TextView backView;
    private TextView titleView;
    private TextView centerTitleView;

    public PhotoTitleBar(Context context) {
        super(context);
    }

    public void init() {
        setBackgroundColor(0x66000000);
        backView = new TextView(getContext());
        backView.setText("<");
        backView.setTextSize(20);
        backView.setTextColor(0xffffffff);
        backView.setGravity(Gravity.CENTER);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(backView, new LayoutParams(DensityUtils.dp2px(45), LayoutParams.MATCH_PARENT));
        titleView = newTitle(Gravity.CENTER_VERTICAL | Gravity.START);
        ((LayoutParams) titleView.getLayoutParams()).leftMargin = DensityUtils.dp2px(45);
        centerTitleView = newTitle(Gravity.CENTER);
        centerTitleView.setVisibility(GONE);
    }

    private TextView newTitle(int gravity) {
        TextView view = new TextView(getContext());
        view.setTextColor(0xffffffff);
        view.setTextSize(17);
        view.setMaxLines(1);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        addView(view, params);
        return view;
    }

    public void setData(GalleyItem item) {
        titleView.setText(StringUtil.toText(item.getTitle()));
    }

    public void setCenterTitle(String title) {
        centerTitleView.setText(title);
    }

    public void showCenterTitle() {
        centerTitleView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public void hideCenterTitle() {
        centerTitleView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        backView.setOnClickListener(null);
    }
}
