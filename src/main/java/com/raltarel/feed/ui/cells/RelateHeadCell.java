/*
 * The header row above the related list, which carries the header ad.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class RelateHeadCell extends GroupDividerCell {
    public RelateHeadCell(Context context) {
        super(context);
    }
}
