/*
 * The list page of a channel the user added (type -1).
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;

public class CustomChannelPage extends ListPage {
    public CustomChannelPage(Context context) {
        super(context);
    }
}
