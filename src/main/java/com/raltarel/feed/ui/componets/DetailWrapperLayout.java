/*
 * The layout that holds a detail page's parts (article and related list) one under the other.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.widget.LinearLayout;

public class DetailWrapperLayout extends LinearLayout {
    public DetailWrapperLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
