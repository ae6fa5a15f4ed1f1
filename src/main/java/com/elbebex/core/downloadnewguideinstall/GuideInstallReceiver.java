/*
 * Listens for system package added and removed broadcasts and for a download-complete broadcast,
 * and matches each one against stored download records to update their status, send analytics
 * events and notify other components. The constructor builds one receiver, registers it under two
 * filters, then starts a background thread that sweeps the pending records once. Record status
 * moves from 200 (download finished) to 500 (installed), or to 502 when the record expires and is
 * removed. An added package that matches no record may be counted against a daily allowance kept
 * in FeedPrefs.
 */
package com.elbebex.core.downloadnewguideinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.elbebex.core.AppForeground;
import com.elbebex.core.CoreActions;
import com.elbebex.core.CoreSwitch;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.downloadnewguideinstall.check.InstallSwitchChecker;
import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallPop;
import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallPrefs;
import com.elbebex.core.downloadnewguideinstall.handler.DownloadInstallHandler;
import com.elbebex.core.downloadnewguideinstall.handler.InstallFeatureSwitch;
import com.elbebex.core.support.storage.path.StoragePaths;
import com.elbebex.util.AppUtils;

import framework.core.app.AppContextHolder;
import com.elbebex.core.v0.packet.Callback;
import framework.core.util.Logger;
import framework.core.prefs.FeedPrefs;
import app.permission.Permissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideInstallReceiver {
    private Context appContext;
    private GuideInstallStore store;
    /**
     * One receiver is shared by both registrations, so a single unregisterReceiver call detaches
     * it from both filters.
     */
    private BroadcastReceiver installReceiver;
    private GuideInstallQuery taskQuery;

    public static class InstallStyleInfo {
        public String installStyle;
        /**
         * Stays -1 when no type was assigned; the value is copied into the installtype event field
         * as is.
         */
        public int installType = -1;

    }

    /**
     * Keyed by package name and read in the PACKAGE_ADDED branch; this class only reads it. A
     * missing entry makes the reported install style fall back to "third".
     */
    public static HashMap<String, InstallStyleInfo> installStyles = new HashMap<String, InstallStyleInfo>();

    public GuideInstallReceiver() {
        this.appContext = AppContextHolder.getAppContext();
        store = new GuideInstallStore();
        taskQuery = new GuideInstallQuery();
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                Logger.log(action);

                // Every broadcast goes to DownloadInstallHandler first. The popup logic sees it
                // only when that handler returns false, and the action branches below run in
                // either case.
                if (!DownloadInstallHandler.getInstance().handle(intent)) {
                    CompleteInstallPop.getInstance().handleInstallBroadcast(intent);
                }

                if ("android.intent.action.NEW_DOWNLOAD_COMPLETE".equals(action)) {

                    // The id defaults to 0 when the extra is missing; if no record is found for
                    // the id, handling ends here.
                    long id = intent.getLongExtra("extra_download_id", 0);
                    DownloadInfo info = store.findById(context, id);
                    if (info == null) {
                        return;
                    }
                    JSONObject jsonOject = GuideInstallStore.buildEventJson(info);

                    Logger.log(id + " " + info.getPackageName() + info.getDownloadKey()
                            + info.getSource() + info.isAutoInstall() + "   "
                            + info.getStatus());

                    // Records without a package name are ignored. Only auto-install records with
                    // status 200 are marked and reported, but notifyDownload fires for every
                    // record that has a package name.
                    if (!TextUtils.isEmpty(info.getPackageName())) {
                        if (info.isAutoInstall() && info.getStatus() == 200) {
                            store.markRecord(context, info, "downloadcomplete");
                            store.onEvent("fudl_install_receiver",
                                    jsonOject);
                            com.elbebex.sqgj.InstallReporter.reportDownloadComplete(context,
                                    info.getDownloadKey());
                        }
                        CoreActions.notifyDownload(info);

                        Logger.log(id + " " + info.getPackageName() + info.getDownloadKey());
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    String pakName;
                    String data = intent.getDataString().trim();
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // The data string has the form package:<name>, so "package:com.example.app"
                    // gives "com.example.app". With no colon, indexOf returns -1, the start index
                    // becomes 0 and the whole string is kept.
                    pakName = data.substring(data.indexOf(":") + 1, data.length());

                    Logger.log(pakName + "  " + intent.getExtras().getString("source"));
                    CoreActions.notifyAppInstalled(pakName);

                    DownloadInfo info = store.findByPackage(context, pakName);

                    // Reported for every added package, before it is known whether a stored record
                    // matches.
                    com.elbebex.sqgj.InstallReporter.reportInstall(context, intent, pakName);
                    if (info != null) {

                        Logger.log(info.getPackageName());

                        // A matching record means a tracked download was installed: the status
                        // becomes 500 and the change is saved before listeners are notified.
                        info.setStatus(500);
                        CoreActions.notifyDownload(null);
                        store.updateRecord(context, info);
                        CoreActions.notifyTaskUpdate(info);
                        JSONObject jsonObject = GuideInstallStore.buildEventJson(info);
                        if (installStyles != null) {
                            store.addEventParam(jsonObject, "installcomplete",
                                    "installlisten");
                            String installStyle = null;
                            try {
                                // The try also covers jsonObject.put, which declares
                                // JSONException; a failure there is only logged.
                                InstallStyleInfo tkStyleInfo = installStyles.get(pakName);
                                if (tkStyleInfo != null) {
                                    installStyle = tkStyleInfo.installStyle;
                                    jsonObject.put("installtype", tkStyleInfo.installType);
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                            if (TextUtils.isEmpty(installStyle)) {
                                installStyle = "third";
                            }
                            store.onEvent("fudl_install_suss", jsonObject,
                                    "pullinstallstyle", installStyle);
                            // Only jsapi-sourced records that carry extra JSON get the
                            // olddl_install event. The event is still sent when parsing fails, so
                            // it may be empty or partial, since getString throws on a missing key.
                            if ("jsapi".equals(info.getSource())) {
                                if (info.getExtraJson() != null) {

                                    JSONObject oldddlInfo = new JSONObject();
                                    try {
                                        JSONObject extraJson = new JSONObject(info.getExtraJson());
                                        String firstEvent = extraJson.getString("olddlevent_api");
                                        if ("jsapi".equals(firstEvent)) {
                                            oldddlInfo.put("id", info.getId());
                                            oldddlInfo.put("sid", info.getSid());
                                            oldddlInfo.put("api", "jsapi");
                                            String serviceId = extraJson.getString("serviceId");
                                            if (TextUtils.equals(serviceId, "adv")) {
                                                oldddlInfo.put("category", "2");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        Logger.log(e);
                                    }
                                    store.onEvent("olddl_install", oldddlInfo);
                                }
                            }
                        }
                    } else {
                        // An unknown package is handled only while the app is in the background,
                        // the daily listen allowance has room and InstallSwitchChecker is enabled.
                        if (AppForeground.getInstance().isAppForeground()) {
                            return;
                        }
                        if (!isListenAllowed()) {
                            return;
                        }
                        if (!InstallSwitchChecker.getInstance().isEnabled()) {
                            return;
                        }
                        // Only a result code of 1 with a non-empty list counts. The first returned
                        // record is counted as an other-app install and marked with
                        // installbroadcast.
                        taskQuery.query(appContext, "installbroadcast", 1, new Callback() {
                            @Override
                            public void run(int retCd, String retMsg, Object retData) {
                                if (retCd == 1) {
                                    ArrayList<DownloadInfo> downloadInfos = (ArrayList<DownloadInfo>) retData;
                                    if (downloadInfos != null && downloadInfos.size() != 0) {
                                        DownloadInfo info = downloadInfos.get(0);
                                        if (store == null) {
                                            return;
                                        }

                                        recordOtherInstall(info, pakName);
                                        store.markRecord(context, info,
                                                "installbroadcast");
                                    }
                                }
                            }
                        });
                    }

                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

                    // Package removal changes no record: it forwards a null notification and the
                    // removed package's name.
                    CoreActions.notifyPackageRemoved(null);
                    CoreActions.notifyAppRemoved(intent.getData().getSchemeSpecificPart());
                }
            }
        };

        // Package broadcasts carry a package: URI, so this filter needs the package data scheme to
        // match them. REPLACED and PACKAGE_INSTALL are added only when InstallFeatureSwitch is on.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        if (InstallFeatureSwitch.isEnabled()) {
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
        }
        filter.addDataScheme("package");
        appContext.registerReceiver(installReceiver, filter);

        // The download broadcast has no data URI, and a filter that declares a scheme does not
        // match intents without data. That is why this action gets its own filter with no scheme.
        // It is the app's own broadcast, so from Android 13 it is registered as not exported.
        IntentFilter dfilter = new IntentFilter();
        dfilter.addAction("android.intent.action.NEW_DOWNLOAD_COMPLETE");
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(installReceiver, dfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(installReceiver, dfilter);
        }

        // The sweep runs on a new thread so that the constructor returns without waiting for it to
        // read storage and package info.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkPendingInstalls();
            }

        }).start();

    }

    private void checkPendingInstalls() {
        // Reports the install state of each pending record and updates installed or expired ones
        Logger.log("doTrigger");

        ArrayList<DownloadInfo> downloads = store.loadPendingInstalls(appContext);
        // A null or empty list still sends notifyTaskUpdate(null), so listeners refresh either
        // way.
        if (downloads == null || downloads.size() == 0) {
            Logger.log("download null");
            CoreActions.notifyTaskUpdate(null);
            return;
        }

        Logger.log("" + downloads.size());

        for (int i = 0; i < downloads.size(); i++) {
            DownloadInfo info = downloads.get(i);
            if (info == null) {
                continue;
            }
            // Records without a download key are skipped without any event.
            if (TextUtils.isEmpty(info.getDownloadKey())) {
                continue;
            }
            JSONObject jsonobj = GuideInstallStore.buildEventJson(info);
            store.onEvent("fudl_install_trigger", jsonobj);
            if (AppUtils.isInstalled(appContext, info.getPackageName())) {

                long startInstallTime = info.getStartTime();

                PackageInfo packageInfo = AppUtils.getPackageInfo(appContext, info.getPackageName());
                Logger.log("startInstallTime" + startInstallTime);
                long nowTime = System.currentTimeMillis();
                // The install time is the package's firstInstallTime when package info is
                // available, otherwise the current time.
                if (packageInfo != null) {
                    nowTime = packageInfo.firstInstallTime;
                }

                // The window in milliseconds: 24 overdue hours gives 86,400,000. The long cast
                // makes the product long, so large hour counts do not overflow int.
                long allTime = 60 * 60 * 1000 * (long) info.getOverdueHours();
                if (nowTime - startInstallTime > allTime) {
                    store.addEventParam(jsonobj, "overdue", "Y");
                } else {
                    store.addEventParam(jsonobj, "overdue", "N");
                }

                Logger.log("startInstallTime" + startInstallTime);

                // An installed record becomes status 500 whether or not it is flagged overdue.
                info.setStatus(500);
                store.updateRecord(appContext, info);
                store.onEvent("fudl_install_suss", jsonobj,
                        "installcomplete",
                        "recall");

            } else {
                long restHours = ((long) info.getOverdueHours()) * 60 * 60 * 1000;
                // rest is how far now lies past start plus the window. For example, with start 0,
                // a 2-hour window and now at 3 hours, rest is 1 hour, which is above 0, so the
                // record is set to 502, removed and reported as an error.
                long rest = System.currentTimeMillis() - info.getStartTime() - restHours;
                if (rest > 0) {
                    info.setStatus(502);
                    store.removeRecord(appContext, info);
                    store.onEvent("fudl_install_error",
                            GuideInstallStore.buildEventJson(info));
                    continue;
                }
                // When the APK file is gone, the record is paused and saved. The reason is
                // memorylimits when the apk path is non-empty, is not under the storage root path
                // and write-external permission is missing; otherwise it is fail_filedelete.
                if (!AppUtils.hasApkFile(appContext, info.getApkPath())) {
                    info.setPaused(true);
                    store.updateRecord(appContext, info);
                    if (!TextUtils.isEmpty(info.getApkPath())
                            && !info.getApkPath().contains(StoragePaths.getRootPath())
                            && !Permissions.hasPermission(AppContextHolder.getAppContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        store.onEvent("fudl_install_pause",
                                GuideInstallStore.buildEventJson(info),
                                "detailedinfor",
                                "memorylimits");
                    } else {
                        store.onEvent("fudl_install_pause",
                                GuideInstallStore.buildEventJson(info),
                                "detailedinfor",
                                "fail_filedelete");
                    }
                } else {
                    // The APK is still present and within the window, so only a guide event is
                    // sent.
                    store.onEvent("fudl_install_guide",
                            GuideInstallStore.buildEventJson(info));
                }
            }
        }
        // update the tasks

        CoreActions.notifyTaskUpdate(null);

        Logger.log("doTrigger sucess");
    }

    /**
     * Returns false when CoreSwitch is off. The counter resets to 0 when the last listen time is
     * not today and is then compared with the remote maxtime, which defaults to 1. With maxtime 1
     * and one install already counted today, it returns false.
     */
    private boolean isListenAllowed() {
        if (!CoreSwitch.isEnabled()) {
            return false;
        }
        long lastInstallTime = FeedPrefs.getLong("installopt_listen_install_time", 0);
        if (!CompleteInstallPrefs.isSameDay(new Date(lastInstallTime), new Date())) {
            FeedPrefs.putInt("installopt_listen_total_times", 0);
        }
        ConfigManager config = ConfigManager.getInstance(AppContextHolder.getAppContext());
        JSONObject configObj = config.getConfig("installopt_listen");
        int maxTime = 1;
        if (configObj != null) {
            maxTime = configObj.optInt("maxtime", 1);
        }
        int totalTime = FeedPrefs.getInt("installopt_listen_total_times", 0);
        return totalTime < maxTime;
    }

    /**
     * Detaches the receiver from both filters registered in the constructor.
     */
    public void unregister() {
        if (installReceiver != null) {
            appContext.unregisterReceiver(installReceiver);
        }
    }

    /**
     * Stamps the current time and increments the daily counter that isListenAllowed reads, then
     * reports the package under lisetn_otherinstall.
     */
    private void recordOtherInstall(DownloadInfo info, String pkg) {
        FeedPrefs.putLong("installopt_listen_install_time", System.currentTimeMillis());
        int times = FeedPrefs.getInt("installopt_listen_total_times", 0);
        FeedPrefs.putInt("installopt_listen_total_times", ++times);
        GuideInstallStore.buildEventJson(info);
        JSONObject newobj = new JSONObject();
        try {
            newobj.put("filename", pkg);
            store.onEvent("lisetn_otherinstall", newobj);
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
