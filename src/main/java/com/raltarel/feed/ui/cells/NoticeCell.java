/*
 * A notice row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class NoticeCell extends BaseCell {
    public NoticeCell(Context context) {
        super(context);
    }
}
