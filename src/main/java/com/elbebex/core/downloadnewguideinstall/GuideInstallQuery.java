/*
 * Finds the downloaded apps that are not installed yet: tracked records whose apk file is still
 * there and whose package is not on the device, newest first. The result, an ArrayList of
 * DownloadInfo, goes to the callback with code 1.
 */
package com.elbebex.core.downloadnewguideinstall;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.core.v0.packet.Callback;
import com.elbebex.util.AppUtils;

import framework.core.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class GuideInstallQuery {
    private final GuideInstallStore store = new GuideInstallStore();

    public void query(Context context, String scene, int max, Callback callback) {
        ArrayList<DownloadInfo> list = find(context, scene, max);
        callback.run(1, null, list);
    }

    public void queryApps(Context context, String scene, Callback callback) {
        ArrayList<DownloadInfo> list = find(context, scene, Integer.MAX_VALUE);
        callback.run(1, null, list);
    }

    private ArrayList<DownloadInfo> find(Context context, String scene, int max) {
        ArrayList<DownloadInfo> found = new ArrayList<>();
        for (DownloadInfo info : store.loadPendingInstalls(context)) {
            if (found.size() >= max) {
                break;
            }
            if (TextUtils.isEmpty(info.getApkPath()) || !new File(info.getApkPath()).exists()) {
                continue;
            }
            if (AppUtils.isInstalled(context, info.getPackageName())) {
                continue;
            }
            found.add(info);
        }
        Logger.log("guide install query " + scene + " " + found.size());
        return found;
    }
}
