/*
 * A row that closes a group, with a group divider under it.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;

public class GroupDividerCell extends BaseCell {
    public GroupDividerCell(Context context) {
        super(context);
    }
}
