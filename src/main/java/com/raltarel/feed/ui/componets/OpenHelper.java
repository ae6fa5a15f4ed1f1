/*
 * Opens a feed link in the app's browser screen (action wifi.intent.action.BROWSER), in a new task
 * when the context is no Activity.
 */
package com.raltarel.feed.ui.componets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import framework.core.util.Logger;

public class OpenHelper {
    public static final String ACTION_BROWSER = "wifi.intent.action.BROWSER";
    public static final String EXTRA_FULL_SCREEN = "fullscreen";
    public static final String EXTRA_SHOW_OPTION_MENU = "showoptionmenu";

    /**
     * The two flags go to the browser screen as its full-screen and option-menu extras.
     */
    public static void openUrl(Context context, String url, boolean fullScreen, boolean showOptionMenu) {
        Intent intent = new Intent(ACTION_BROWSER);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        intent.putExtra(EXTRA_SHOW_OPTION_MENU, showOptionMenu);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
