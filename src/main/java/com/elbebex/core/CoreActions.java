/*
 * App-wide actions that other parts react to: each one is a message on the app message bus
 * (AppContextHolder), so any registered MessageHandler with the id can act on it. Downloads and
 * installs send a finished download (1280906, the record in obj), an installed or updated task
 * (128904) and a removed package (1280902); screens that offer an install listen for these ids. The
 * package receiver also sends each installed and removed app's package name (58000001, 58000002).
 */
package com.elbebex.core;

import android.os.Message;

import com.elbebex.core.downloadnewguideinstall.DownloadInfo;

import framework.core.app.AppContextHolder;

public class CoreActions {
    /** A PermissionResultEvent for a fragment's PermissionListener. */
    public static final int MSG_PERMISSION_RESULT = 2000;
    /** Permissions were granted or handled: screens that need them reload their content. */
    public static final int MSG_REFRESH = 2001;
    /** The half-transparent permission screen has closed. */
    public static final int MSG_PERMISSION_REQUEST_FINISHED = 2002;
    public static final int MSG_DOWNLOAD_COMPLETE = 1280906;
    public static final int MSG_TASK_UPDATE = 128904;
    public static final int MSG_PACKAGE_REMOVED = 1280902;
    /** An app was installed (58000001) or removed (58000002): obj is its package name. */
    public static final int MSG_APP_INSTALLED = 58000001;
    public static final int MSG_APP_REMOVED = 58000002;

    public static void dispatchEvent(Object event) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_PERMISSION_RESULT, event));
    }

    public static void refresh() {
        AppContextHolder.dispatch(Message.obtain(null, MSG_REFRESH));
    }

    public static void onPermissionRequestFinished() {
        AppContextHolder.dispatch(Message.obtain(null, MSG_PERMISSION_REQUEST_FINISHED));
    }

    public static void notifyDownload(DownloadInfo info) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_DOWNLOAD_COMPLETE, info));
    }

    public static void notifyTaskUpdate(DownloadInfo info) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_TASK_UPDATE, info));
    }

    public static void notifyPackageRemoved(DownloadInfo info) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_PACKAGE_REMOVED, info));
    }

    public static void notifyAppInstalled(String packageName) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_APP_INSTALLED, packageName));
    }

    public static void notifyAppRemoved(String packageName) {
        AppContextHolder.dispatch(Message.obtain(null, MSG_APP_REMOVED, packageName));
    }
}
