/*
 * The feed's image view: an ImageView that loads its picture from a URL or file path.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import framework.media.image.loader.ImageLoader;

public class WkImageView extends ImageView {

    public WkImageView(Context context) {
        super(context);
    }

    public WkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImagePath(String path) {
        ImageLoader.getInstance().load(path, 0, this);
    }
}
