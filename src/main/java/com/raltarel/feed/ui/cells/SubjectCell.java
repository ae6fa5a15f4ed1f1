/*
 * A subject row of the related list.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class SubjectCell extends ListDividerCell {
    public SubjectCell(Context context) {
        super(context);
    }
}
