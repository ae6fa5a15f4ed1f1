/*
 * A related-news row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class RelateCell extends ListDividerCell {
    public RelateCell(Context context) {
        super(context);
    }
}
