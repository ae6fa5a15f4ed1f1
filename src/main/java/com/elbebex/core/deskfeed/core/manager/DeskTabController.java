/*
 * Asks the desktop panel to refresh its tabs after the download list changed, through the app
 * message bus (message 1280920).
 */
package com.elbebex.core.deskfeed.core.manager;

import android.os.Message;

import framework.core.app.AppContextHolder;

public class DeskTabController {
    public static final int MSG_TAB_REFRESH = 1280920;
    private static final DeskTabController INSTANCE = new DeskTabController();

    public static DeskTabController getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Message msg = Message.obtain();
        msg.what = MSG_TAB_REFRESH;
        AppContextHolder.dispatch(msg);
    }
}
