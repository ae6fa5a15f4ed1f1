/*
 * A row with three pictures under the title.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class MultiImageCell extends ListDividerCell {
    public MultiImageCell(Context context) {
        super(context);
    }
}
