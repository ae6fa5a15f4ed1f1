/*
 * The list page of a channel in the new list style (setting new_list_page).
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;

public class ListPageNew extends ListPage {
    public ListPageNew(Context context) {
        super(context);
    }
}
