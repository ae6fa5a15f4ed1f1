/*
 * A short-video row; the video pauses with the list.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ShortVideoCell extends PausableCell {
    public ShortVideoCell(Context context) {
        super(context);
    }
}
