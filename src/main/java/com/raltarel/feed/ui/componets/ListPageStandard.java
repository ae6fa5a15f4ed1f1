/*
 * The list page of a standard channel (type -2).
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;

public class ListPageStandard extends ListPage {
    public ListPageStandard(Context context) {
        super(context);
    }
}
