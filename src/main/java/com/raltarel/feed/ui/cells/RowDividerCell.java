/*
 * A row separated from the next by a full-width line.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class RowDividerCell extends BaseCell {
    public RowDividerCell(Context context) {
        super(context);
    }
}
