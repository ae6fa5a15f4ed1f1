/*
 * A hot words row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class HotWordCell extends GroupDividerCell {
    public HotWordCell(Context context) {
        super(context);
    }
}
