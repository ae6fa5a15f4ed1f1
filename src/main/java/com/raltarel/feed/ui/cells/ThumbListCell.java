/*
 * A related-list row with the title beside one thumbnail.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ThumbListCell extends ListDividerCell {
    public ThumbListCell(Context context) {
        super(context);
    }
}
