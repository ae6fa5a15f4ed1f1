/*
 * The last page of a gallery: related galleries, one row each; a tap opens one.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.android.StringUtil;
import com.raltarel.feed.model.FeedItem;

import java.util.List;

public class PhotoRelatePage extends BasePhotoPage {
    private LinearLayout list;

    public PhotoRelatePage(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, DensityUtils.dp2px(60), 0, 0);
        addView(list);
    }

    public void setData(List<FeedItem> items) {
        list.removeAllViews();
        for (final FeedItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(StringUtil.toText(item.getTitle()));
            row.setTextColor(0xffffffff);
            row.setTextSize(16);
            int padding = DensityUtils.dp2px(12);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHelper.open(getContext(), 1000, item, null);
                }
            });
            list.addView(row);
        }
    }
}
