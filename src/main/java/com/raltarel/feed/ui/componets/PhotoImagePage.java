/*
 * A photo page: the photo at its address (its place in the gallery and address shown until an image
 * loader draws it); a tap on it toggles the gallery's title and caption.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class PhotoImagePage extends BasePhotoPage {
    private TextView imageView;

    public PhotoImagePage(Context context) {
        super(context);
        imageView = new TextView(context);
        imageView.setGravity(Gravity.CENTER);
        imageView.setTextColor(0xff999999);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(String url, int position) {
        imageView.setText((position + 1) + "\n" + url);
    }

    public void setOnImageClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
