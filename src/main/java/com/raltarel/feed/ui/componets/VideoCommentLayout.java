/*
 * The comment panel under a video page: the video's title and where it plays, and the page's
 * comments below. Back closes nothing here; the panel goes with its page.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.core.android.StringUtil;
import com.raltarel.feed.model.VideoItem;

public class VideoCommentLayout extends LinearLayout {
    private TextView titleView;
    private TextView sourceView;

    public VideoCommentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView);
        sourceView = new TextView(context);
        sourceView.setTextSize(12);
        addView(sourceView);
    }

    public void setData(VideoItem item, String videoUrl) {
        titleView.setText(StringUtil.toText(item.getTitle()));
        sourceView.setText(StringUtil.toText(videoUrl));
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        removeAllViews();
    }
}
