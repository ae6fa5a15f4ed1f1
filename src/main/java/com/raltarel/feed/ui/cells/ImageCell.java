/*
 * A related-list row with one large picture.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class ImageCell extends ListDividerCell {
    public ImageCell(Context context) {
        super(context);
    }
}
