/*
 * A topic row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class TopicCell extends ListDividerCell {
    public TopicCell(Context context) {
        super(context);
    }
}
