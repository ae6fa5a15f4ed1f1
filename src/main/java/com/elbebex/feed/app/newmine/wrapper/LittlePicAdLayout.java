/*
 * Gives AdLayout the little-picture layout for the normal, default and fallback cases alike. It
 * also places the inherited container in the bottom-right corner of its FrameLayout parent.
 */
package com.elbebex.feed.app.newmine.wrapper;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.R;

import framework.ad.sdk.feed.layout.AdLayout;

public class LittlePicAdLayout extends AdLayout {
    @Override
    protected int getLayoutId() {
        return R.layout.feynman_little_pic_layout;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.feynman_little_pic_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.feynman_little_pic_layout;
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
}
