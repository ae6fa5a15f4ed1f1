/*
 * The install guide of the lock-screen feed: it keeps the finished app download the lock screen
 * offers to install, shows the guide dialog for it and starts the system installer.
 */
package com.elbebex.feed.module.lock.install;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elbebex.core.Analytics;
import com.elbebex.core.download.DownloadProvider;
import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.feed.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class LockInstallHelper {
    private static boolean downloadSucceeded;
    private DownloadInfo currentInfo;
    private AlertDialog guideDialog;

    public static void reportEvent(String eventId, JSONObject extra) {
        Analytics.onEvent(eventId, extra);
    }

    public static JSONObject buildExtra(String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            // a constant key cannot fail
        }
        return json;
    }

    public static boolean isDownloadSucceeded() {
        return downloadSucceeded;
    }

    public void init() {
        currentInfo = null;
    }

    public void release() {
        onStop();
        currentInfo = null;
    }

    public void onStop() {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        guideDialog = null;
    }

    public DownloadInfo getCurrentInfo() {
        return currentInfo;
    }

    public void setDownloadInfo(DownloadInfo info) {
        currentInfo = info;
        downloadSucceeded = hasPendingInstall();
    }

    public boolean hasPendingInstall() {
        return currentInfo != null && !TextUtils.isEmpty(currentInfo.getApkPath())
                && new File(currentInfo.getApkPath()).exists();
    }

    public void showGuide(final Activity activity, DownloadInfo info, boolean autoInstall) {
        setDownloadInfo(info);
        if (!hasPendingInstall()) {
            return;
        }
        if (autoInstall) {
            install(activity);
            return;
        }
        onStop();
        guideDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.pseudo_lock_install_guide, info.getAppName()))
                .setPositiveButton(R.string.pseudo_lock_install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        install(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void install(Activity activity) {
        if (!hasPendingInstall()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, currentInfo.getId());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
