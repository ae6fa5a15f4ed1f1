/*
 * A video row; the video pauses with the list.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class VideoCell extends PausableCell {
    public VideoCell(Context context) {
        super(context);
    }
}
