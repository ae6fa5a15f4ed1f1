/*
 * A related-list topic row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class TopicListCell extends ListDividerCell {
    public TopicListCell(Context context) {
        super(context);
    }
}
