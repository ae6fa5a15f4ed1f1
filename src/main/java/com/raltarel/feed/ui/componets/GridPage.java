/*
 * The page of a grid channel (type 2): the channel's items in the channel list; the staggered flag
 * of the home is taken but the list keeps one column.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;

public class GridPage extends ListPage {
    public GridPage(Context context, boolean stagger) {
        super(context);
    }
}
