/*
 * The feed-style variant of the nearby access point popup, used when the app runs in feed style.
 */
package com.zennora.connect.outerfeed.app;

import android.content.Context;

import com.elbebex.core.model.WkAccessPoint;
import com.zennora.connect.ui.OuterConnectActivity;

public class OuterConnectFeedActivity extends OuterConnectActivity {

    public static void start(Context context, WkAccessPoint ap) {
        start(context, ap, OuterConnectFeedActivity.class);
    }
}
