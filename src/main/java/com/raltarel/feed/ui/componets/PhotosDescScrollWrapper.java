/*
 * Scrolls a long photo caption within a third of the screen.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.widget.ScrollView;

import com.raltarel.core.android.DensityUtils;

public class PhotosDescScrollWrapper extends ScrollView {
    public PhotosDescScrollWrapper(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                DensityUtils.getScreenHeight() / 3, MeasureSpec.AT_MOST));
    }
}
