/*
 * A row with a small picture.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class SmallImageCell extends ListDividerCell {
    public SmallImageCell(Context context) {
        super(context);
    }
}
