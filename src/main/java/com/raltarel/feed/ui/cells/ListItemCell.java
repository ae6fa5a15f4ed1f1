/*
 * A compact list row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ListItemCell extends ListDividerCell {
    public ListItemCell(Context context) {
        super(context);
    }
}
