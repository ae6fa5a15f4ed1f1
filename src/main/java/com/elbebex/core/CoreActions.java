/*
 * App-wide actions that other parts react to: each one is a message on the app message bus
 * (AppContextHolder), so any registered MessageHandler with the id can act on it.
 */
package com.elbebex.core;

import android.os.Message;

import framework.core.app.AppContextHolder;

public class CoreActions {
    /** A PermissionResultEvent for a fragment's PermissionListener. */
    public static final int MSG_PERMISSION_RESULT = 2000;
    /** Permissions were granted or handled: screens that need them reload their content. */
    public static final int MSG_REFRESH = 2001;
    /** The half-transparent permission screen has closed. */
    public static final int MSG_PERMISSION_REQUEST_FINISHED = 2002;

    public static void dispatchEvent(Object event) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_PERMISSION_RESULT, event));
    }

    public static void refresh() {
        AppContextHolder.dispatch(Message.obtain(null, MSG_REFRESH));
    }

    public static void onPermissionRequestFinished() {
        AppContextHolder.dispatch(Message.obtain(null, MSG_PERMISSION_REQUEST_FINISHED));
    }
}
