/*
 * The "show more" row that expands the related list.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ExpandCell extends BaseCell {
    public ExpandCell(Context context) {
        super(context);
    }
}
