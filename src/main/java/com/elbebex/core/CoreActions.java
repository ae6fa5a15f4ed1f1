/*
 * App-wide notices about downloads and installs, sent on the app message bus: a finished download
 * (1280906, the record in obj), an installed or updated task (128904) and a removed package
 * (1280902). Screens that offer an install listen for these ids.
 */
package com.elbebex.core;

import android.os.Message;

import com.elbebex.core.downloadnewguideinstall.DownloadInfo;

import framework.core.app.AppContextHolder;

public class CoreActions {
    public static final int MSG_DOWNLOAD_COMPLETE = 1280906;
    public static final int MSG_TASK_UPDATE = 128904;
    public static final int MSG_PACKAGE_REMOVED = 1280902;

    public static void notifyDownload(DownloadInfo info) {
        send(MSG_DOWNLOAD_COMPLETE, info);
    }

    public static void notifyTaskUpdate(DownloadInfo info) {
        send(MSG_TASK_UPDATE, info);
    }

    public static void notifyPackageRemoved(DownloadInfo info) {
        send(MSG_PACKAGE_REMOVED, info);
    }

    private static void send(int what, DownloadInfo info) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = info;
        AppContextHolder.dispatch(msg);
    }
}
