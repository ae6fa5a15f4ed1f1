/*
 * The caption of the shown photo: "n / total", the gallery's tag and the photo's description.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.android.StringUtil;

public class PhotoDescLayout extends LinearLayout {
    private TextView indexView;
    private TextView descView;

    public PhotoDescLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        indexView = new TextView(context);
        indexView.setTextColor(0xffffffff);
        addView(indexView);
        descView = new TextView(context);
        descView.setTextColor(0xffdddddd);
        addView(descView);
    }

    public void setContent(int index, int total, String tag, String desc) {
        indexView.setText(index + " / " + total + (tag == null || tag.isEmpty() ? "" : "  " + tag));
        descView.setText(StringUtil.toText(desc));
    }
}
