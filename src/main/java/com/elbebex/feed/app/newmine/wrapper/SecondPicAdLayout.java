/*
 * Gives AdLayout the second-picture layout for the normal, default and fallback cases alike. It
 * also pins the inherited container to the bottom-right with fixed margins, and otherwise keeps
 * AdLayout's initialisation unchanged.
 */
package com.elbebex.feed.app.newmine.wrapper;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.R;

import framework.ad.sdk.feed.layout.AdLayout;

public class SecondPicAdLayout extends AdLayout {

    @Override
    protected int getLayoutId() {
        return R.layout.feynman_second_pic_layout;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.feynman_second_pic_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.feynman_second_pic_layout;
    }

    @Override
    protected void applyLayoutParams() {
        FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(
                DensityUtils.dp2px(0),
                DensityUtils.dp2px(0)
        );
        adContainerParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adContainerParams.bottomMargin = DensityUtils.dp2px(36);
        adContainerParams.leftMargin = DensityUtils.dp2px(16);
        container.setLayoutParams(adContainerParams);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

}
