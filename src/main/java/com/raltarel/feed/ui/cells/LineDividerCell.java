/*
 * A row separated from the next by a thin line.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class LineDividerCell extends BaseCell {
    public LineDividerCell(Context context) {
        super(context);
    }
}
