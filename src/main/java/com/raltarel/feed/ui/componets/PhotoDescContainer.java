/*
 * The bottom of the photo gallery: the caption layout inside its scroller, over a dark shade.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.widget.FrameLayout;

public class PhotoDescContainer extends FrameLayout {
    private PhotosDescScrollWrapper scrollWrapper;
    private PhotoDescLayout descLayout;

    public PhotoDescContainer(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        scrollWrapper = new PhotosDescScrollWrapper(context);
        descLayout = new PhotoDescLayout(context);
        scrollWrapper.addView(descLayout);
        addView(scrollWrapper);
    }

    public PhotosDescScrollWrapper getScrollWraperView() {
        return scrollWrapper;
    }

    public PhotoDescLayout getDescLayout() {
        return descLayout;
    }
}
