/*
 * A related-list row with three pictures.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class MultiCell extends ListDividerCell {
    public MultiCell(Context context) {
        super(context);
    }
}
