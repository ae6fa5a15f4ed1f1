/*
 * The "you read up to here" marker row.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class LastReadCell extends BaseCell {
    public LastReadCell(Context context) {
        super(context);
    }
}
