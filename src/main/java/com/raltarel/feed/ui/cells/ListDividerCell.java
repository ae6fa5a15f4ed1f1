/*
 * A list row with a divider line under it, except after the last row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ListDividerCell extends BaseCell {
    public ListDividerCell(Context context) {
        super(context);
    }
}
