/*
 * A related-list row with the title only.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class TitleCell extends ListDividerCell {
    public TitleCell(Context context) {
        super(context);
    }
}
