/*
 * The "show more" row of the related videos.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class VideoExpandCell extends BaseCell {
    public VideoExpandCell(Context context) {
        super(context);
    }
}
