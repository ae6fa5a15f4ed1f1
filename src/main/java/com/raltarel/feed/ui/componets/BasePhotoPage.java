/*
 * A page of the photo gallery's pager, knowing the gallery it belongs to.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.widget.FrameLayout;

import com.raltarel.feed.model.GalleyItem;

public class BasePhotoPage extends FrameLayout {
    protected GalleyItem news;

    public BasePhotoPage(Context context) {
        super(context);
    }

    public void setNews(GalleyItem news) {
        this.news = news;
    }
}
