/*
 * A row with one large picture under the title.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ImageListCell extends ListDividerCell {
    public ImageListCell(Context context) {
        super(context);
    }
}
