/*
 * The plain title row, used for any template without a cell of its own.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class DefaultCell extends ListDividerCell {
    public DefaultCell(Context context) {
        super(context);
    }
}
