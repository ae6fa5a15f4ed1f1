/*
 * The hot search words row of the related list.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class SearchWordCell extends GroupDividerCell {
    public SearchWordCell(Context context) {
        super(context);
    }
}
