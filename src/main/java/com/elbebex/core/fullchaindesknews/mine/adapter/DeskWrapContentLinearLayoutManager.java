/*
 * Vertical list layout of the desktop panel's download list, which sizes itself to its rows.
 */
package com.elbebex.core.fullchaindesknews.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class DeskWrapContentLinearLayoutManager extends LinearLayoutManager {
    public DeskWrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
