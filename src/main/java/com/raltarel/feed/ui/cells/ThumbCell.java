/*
 * A row with the title beside one thumbnail.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ThumbCell extends ListDividerCell {
    public ThumbCell(Context context) {
        super(context);
    }
}
