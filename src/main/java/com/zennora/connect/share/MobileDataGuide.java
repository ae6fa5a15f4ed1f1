/*
 * Runs a query for the scanned Wi-Fi access points when the device may have no working connection.
 * Depending on the connection state, it checks internet access over Wi-Fi, disconnects Wi-Fi, asks
 * the user to turn on mobile data or leave airplane mode, and then starts a QueryApTask.
 * queryAccessPoints fills the shared fields (access point list, scene, manual flag, caller
 * callback, stats), and every later callback and dialog reads them, so it must run first. Most
 * paths end in resultCallback, which records a QueryStats event and then calls the caller's
 * callback, with result codes passed as decimal strings in the message argument.
 */
package com.zennora.connect.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.elbebex.core.v0.packet.Callback;
import framework.core.util.Logger;
import framework.core.network.NetworkState;
import belvodor.app.AlertDialog;
import belvodor.app.BaseActivity;
import belvodor.widget.BLCheckBox;

import com.belvodor.material.LoadingDialog;
import com.elbebex.auth.util.SimHelper;
import com.elbebex.connect.R;
import com.elbebex.core.Analytics;
import com.elbebex.core.CoreApp;
import com.elbebex.core.MobilePrefs;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.network.InternetChecker;
import com.elbebex.core.network.WifiScanHelper;
import com.elbebex.taichi.TaiChiApi;
import com.zennora.connect.model.QueryResult;
import com.zennora.connect.stats.QueryStats;
import com.zennora.connect.task.DisconnectWifiTask;
import com.zennora.connect.task.EnableMobileTask;
import com.zennora.connect.task.QueryApTask;
import com.zennora.connect.ui.config.QueryConfig;
import com.zennora.connect.util.SettingsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * All per-query state lives in instance fields, so a new queryAccessPoints call replaces the list,
 * flags and stats that callbacks still pending from an earlier query will read.
 */
public class MobileDataGuide {
    /**
     * Dialogs appear only when this is a BaseActivity that is still running. In every other case
     * the dialog methods report a result code instead of showing anything.
     */
    private Context context;

    private ArrayList<WkAccessPoint> accessPoints;
    /**
     * At each decision point this picks between returning a result code at once (true) and
     * prompting the user (false).
     */
    private boolean manual;
    private String scene = "";
    /**
     * Set to true only by the one-key query dialog's positive button when a network is up. Each
     * queryAccessPoints call clears it, and reportResult reads it to add an extra event.
     */
    private boolean queriedByUser;

    private LoadingDialog progressDialog;
    private Callback callback;

    /**
     * A new instance is made for every query. Counts and scene are filled at the start, checkTime
     * when internet is checked, and endTime plus the result when reportResult runs.
     */
    private QueryStats connectInfo;

    /**
     * Outcomes go through this wrapper so the stats event is logged before the caller hears the
     * result. It uses the callback field, which queryAccessPoints sets before any path can reach
     * this.
     */
    private Callback resultCallback = new Callback() {
        @Override
        public void run(int retCode, String retMsg, Object data) {
            // The stats are recorded first, so connectInfo already holds the result when the
            // caller's callback runs.
            reportResult(retCode, retMsg, data);
            callback.run(retCode, retMsg, data);
        }
    };

    public MobileDataGuide(Context context) {
        this.context = context;
    }

    /**
     * Uses the current scan results as the list, so an empty scan takes the no-access-point branch
     * of queryAccessPoints.
     */
    public void queryNearby(Callback callback, long maxDist, boolean manual, String sceneId) {
        ArrayList<WkAccessPoint> wifiList = WifiScanHelper.getAccessPoints(context);
        queryAccessPoints(wifiList, callback, maxDist, manual, sceneId);
    }

    public void queryAccessPoints(ArrayList<WkAccessPoint> wifiList, Callback callback, long maxDist, boolean manual,
            String sceneId) {
        // Clearing this here stops a user-query flag left over from an earlier run from tagging
        // this run's events.
        this.queriedByUser = false;
        this.manual = manual;
        this.accessPoints = wifiList;
        this.callback = callback;

        connectInfo = new QueryStats();
        // Counts distinct SSIDs. For SSIDs A, B, A, uniqueCount is 2 and totalCount is 3. A null
        // list gives 0 for both.
        connectInfo.uniqueCount = countUniqueAccessPoints(wifiList);
        connectInfo.totalCount = wifiList != null ? wifiList.size() : 0;
        connectInfo.scene = sceneId;

        scene = sceneId;

        // With nothing to query, a non-manual run shows a notice dialog that later reports code
        // 10007. A manual run returns at once.
        if (accessPoints == null || accessPoints.size() == 0) {
            if (!manual) {
                showNoAccessPointDialog();
            } else {
                // This calls the caller's callback directly, so unlike every other exit no stats
                // event is logged.
                this.callback.run(0, null, null);
            }
        } else if (!NetworkState.isNetworkConnected(context)) {
            // No network connected: offer to turn on mobile data
            if (manual) {
                // A manual run with no connection never prompts and just hands back code 10013.
                resultCallback.run(0, String.valueOf(10013), null);
            } else {
                // For scene "101", when QueryConfig reports pull queries as disabled, the run ends
                // with an empty message and no prompt.
                if ("101".equals(sceneId) && !QueryConfig.isPullQueryEnabled()) {
                    resultCallback.run(0, "", null);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    if (SimHelper.hasSim(context)) {
                        // The airplane-mode dialog wins when it can be shown. The mobile-network
                        // dialog is used only when showAirplaneModeDialog returns false.
                        if (!showAirplaneModeDialog(resultCallback)) {
                            showOpenMobileNetworkDialog(resultCallback);
                        }
                    } else {
                        showNoSimDialog(resultCallback);
                    }
                } else if (MobilePrefs.isAutoEnable(context)) {
                    new EnableMobileTask(mobileEnableCallback).execute();
                } else {
                    enableMobileData(mobileEnableCallback);
                }
            }
        } else if (NetworkState.isWifiConnected(context)) {
            // With Wi-Fi connected, internet access is checked first. internetCheckCallback then
            // either queries or drops Wi-Fi.
            InternetChecker.getInstance().check(internetCheckCallback);
        } else if (NetworkState.isMobileConnected(context)) {
            // Mobile data already works, so the query starts right away. Both branches start the
            // same task.
            if (manual) {
                new QueryApTask(accessPoints, scene, resultCallback).start();
            } else {
                new QueryApTask(accessPoints, scene, resultCallback).start();
            }
        } else {
            // Connected, but neither Wi-Fi nor mobile, so no query is attempted.
            resultCallback.run(0, String.valueOf(10000), null);
        }
    }

    /**
     * Only retCode 1 and 0 are logged, and any other code sends no event. Both log event 005014,
     * with result "S" or "F" taken from a QueryResult when there is one.
     */
    private void reportResult(int retCode, String retMsg, Object data) {
        if (retCode == 1) {
            connectInfo.manual = manual;
            connectInfo.endTime = System.currentTimeMillis();
            // With retCode 1 and no QueryResult, result and retMsg keep whatever connectInfo
            // already held.
            if (data instanceof QueryResult) {
                QueryResult adResult = (QueryResult) data;
                connectInfo.result = adResult.isSuccess() ? "S" : "F";
                connectInfo.retMsg = adResult.getRetMsg();
                connectInfo.responseTag = adResult.getResponseTag();
                connectInfo.responseInfo = adResult.getResponseInfo();
                connectInfo.responseExtra = adResult.getResponseExtra();
            }
            Analytics.onEvent("005014", connectInfo.toEventData());
            // The extra event goes out only if the user confirmed the one-key query dialog during
            // this run.
            if (queriedByUser)
                Analytics.onEvent("qa5qry_OY");
        } else if (retCode == 0) {
            connectInfo.manual = manual;
            connectInfo.endTime = System.currentTimeMillis();
            // Unlike the retCode 1 branch, responseInfo is not copied here.
            if (data instanceof QueryResult) {
                QueryResult adResult = (QueryResult) data;
                connectInfo.result = adResult.isSuccess() ? "S" : "F";
                connectInfo.retMsg = adResult.getRetMsg();
                connectInfo.responseTag = adResult.getResponseTag();
                connectInfo.responseExtra = adResult.getResponseExtra();
            } else {
                connectInfo.result = "F";
                // A failure without a QueryResult records the message, such as a result code
                // string, with null stored as "".
                connectInfo.retMsg = retMsg == null ? "" : retMsg;
            }
            Analytics.onEvent("005014", connectInfo.toEventData());
            if (queriedByUser)
                Analytics.onEvent("qa5qry_ON");
        }
    }

    /**
     * Runs after DisconnectWifiTask. If Wi-Fi was dropped, the query goes over whatever network is
     * left. Otherwise it falls back to the same mobile-data prompts as the no-network branch, but
     * without the airplane-mode check.
     */
    private Callback disconnectCallback = new Callback() {
        @Override
        public void run(int retCode, String retMsg, Object data) {
            Logger.log("DisconenctWifiNetwork retcode:%s,retmsg:%s,data:%s", retCode, retMsg, data);
            if (retCode == 1) {
                new QueryApTask(accessPoints, scene, resultCallback).start();
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (SimHelper.hasSim(context)) {
                        showOpenMobileNetworkDialog(resultCallback);
                    } else {
                        showNoSimDialog(resultCallback);
                    }
                } else if (MobilePrefs.isAutoEnable(context)) {
                    new EnableMobileTask(mobileEnableCallback).execute();
                } else {
                    enableMobileData(mobileEnableCallback);
                }
            }
        }
    };

    /**
     * Gets the result of EnableMobileTask, whether it was started on its own or from the confirm
     * dialog.
     */
    private Callback mobileEnableCallback = new Callback() {
        @Override
        public void run(int retCode, String retMsg, Object data) {
            Logger.log("EnableMobileNetwork retcode:%s,retmsg:%s,data:%s", retCode, retMsg, data);
            // The progress dialog is closed first, since enableMobileData shows it before starting
            // the task. With no dialog open this does nothing.
            dismissProgressDialog();
            if (retCode == 1) {
                CoreApp.getShareValue().setMobileEnabled(true);
                // The shared value is marked before the query so other code sees mobile data as
                // on.
                new QueryApTask(accessPoints, scene, resultCallback).start();
            } else {
                int resultCode = 10003;
                try {
                    // A message that does not parse keeps the default. For example, a null or
                    // non-numeric retMsg becomes 10003 and leads to the manual-enable dialog.
                    resultCode = Integer.parseInt(retMsg);
                } catch (Exception e) {
                }
                // Codes other than 10003 and 10012 are passed on unchanged. Those two ask the user
                // to turn on mobile data by hand, and the dialog then reports that same code.
                if (resultCode != 10003 && resultCode != 10012)
                    resultCallback.run(0, retMsg, null);
                else {
                    Analytics.onEvent("queryall_pop");
                    showManualEnableDialog(resultCallback, resultCode);
                }
            }
        }
    };

    private Callback internetCheckCallback = new Callback() {
        @Override
        public void run(int retCode, String retMsg, Object data) {
            Logger.log("CheckInternet retcode:%s,retmsg:%s,data:%s", retCode, retMsg, data);
            // Only Integer data is acted on, and 1 means internet is reachable.
            if (data instanceof Integer) {
                int internetAvailable = ((Integer) data).intValue();
                if (internetAvailable != 1) {
                    // A manual run reports 10014 instead of changing the network. A non-manual run
                    // drops Wi-Fi so the query can go over mobile data.
                    if (manual) {
                        connectInfo.checkTime = System.currentTimeMillis();
                        resultCallback.run(0, String.valueOf(10014), null);
                    } else {
                        new DisconnectWifiTask(disconnectCallback).execute();
                    }
                } else {
                    // Internet works over Wi-Fi, so the query goes out there. checkTime is stamped
                    // on this branch and on the manual failure branch, but not when Wi-Fi is
                    // dropped.
                    connectInfo.checkTime = System.currentTimeMillis();
                    new QueryApTask(accessPoints, scene, resultCallback).start();
                }
            }
        }
    };

    /**
     * The field is set back to null so the next showProgressDialog builds a new dialog instead of
     * reusing one that was dismissed.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The dialog cannot be cancelled by touch or back, so it stays up until mobileEnableCallback
     * closes it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setMessageText(
                    context.getString(R.string.auto_enable_mobile_ing));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * After the user returns from network settings, this asks whether to query now. Every exit
     * calls done exactly once, with 10020 when confirmed while a network is up and 10006
     * otherwise.
     */
    private void showOneKeyQueryDialog(final Callback done) {
        if (!(context instanceof BaseActivity)) {
            done.run(0, String.valueOf(10006), null);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        // A finished or finishing activity cannot host a dialog, so 10008 is reported in place of
        // the user's choice.
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            done.run(0, String.valueOf(10008), null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.connect_open_mobile_network_dia_onekeyquery_title);
        builder.setMessage(R.string.connect_open_mobile_network_dia_onekeyquery_msg);
        builder.setPositiveButton(R.string.connect_open_mobile_network_dia_onekeyqyery_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.onEvent("qa5qry_Yna");
                if (NetworkState.isNetworkConnected(context)) {
                    Analytics.onEvent("qa5qry_OYna");
                    // This is set before done runs so that the reportResult inside resultCallback
                    // sees it and logs the user-query event.
                    queriedByUser = true;
                    done.run(0, String.valueOf(10020), null);
                } else {
                    Analytics.onEvent("qa5qry_ONna");
                    done.run(0, String.valueOf(10006), null);
                }
                Analytics.onEvent("qa5qry_Y");
            }
        });
        builder.setNegativeButton(R.string.connect_open_mobile_network_dia_onekeyqyery_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                done.run(0, String.valueOf(10006), null);
                Analytics.onEvent("qa5qry_N");
            }
        });
        // Backing out counts the same as the negative button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                done.run(0, String.valueOf(10006), null);
            }
        });
        builder.create().show();
    }

    /**
     * Asks the user to turn on mobile networking. It has no negative button, so only the positive
     * button or cancel will complete done.
     */
    private void showOpenMobileNetworkDialog(final Callback done) {
        if (!(context instanceof BaseActivity)) {
            done.run(0, String.valueOf(10006), null);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            done.run(0, String.valueOf(10008), null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.connect_open_mobile_network_dia_title);
        builder.setMessage(R.string.connect_open_mobile_network_dia_msg);
        builder.setPositiveButton(R.string.connect_open_mobile_network_dia_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Analytics.onEvent("qa5mo_Yna");

                if (SettingsHelper.canOpenNetworkSettings(context)) {
                    // The follow-up dialog is shown before the settings screen opens, so it is
                    // already waiting when the user comes back. done is left to that dialog.
                    showOneKeyQueryDialog(done);
                    SettingsHelper.openNetworkSettings(context);
                } else {
                    // When the network settings page cannot be opened, general settings are
                    // launched as a new task and the run ends at once with 10006.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    done.run(0, String.valueOf(10006), null);
                }
                Analytics.onEvent("qa5mo_Y");
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                done.run(0, String.valueOf(10006), null);
            }
        });
        builder.create().show();

        // Impression events are sent as soon as the dialog is shown. The pull-query event is added
        // only for scene "101".
        Analytics.onEvent("qa5m");
        Analytics.onEvent("qa5mna");
        if ("101".equals(scene)) Analytics.onEvent("pullqrydialog");
    }

    /**
     * Tells the user that mobile data could not be turned on automatically. Both closing paths
     * hand back the caller's code unchanged, so the caller still sees why it failed.
     */
    public void showManualEnableDialog(final Callback done, final int code) {
        if (!(context instanceof BaseActivity)) {
            // Without an activity the original code is reported, but an activity that is not
            // running reports 10008 instead.
            done.run(0, String.valueOf(code), null);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            done.run(0, String.valueOf(10008), null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_manually_enable_mobile_connection_title_by_auto_failed);
        builder.setMessage(R.string.dialog_manually_enable_mobile_connection_message_by_auto_failed);
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int what) {
                        done.run(0, String.valueOf(code), null);
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                done.run(0, String.valueOf(code), null);
            }
        });
        builder.create().show();
    }


    /**
     * A confirm dialog for older API levels. Yes saves the checkbox and starts EnableMobileTask
     * with done, while No and cancel report 10005.
     */
    public void enableMobileData(final Callback done) {
        if (!(context instanceof BaseActivity)) {
            done.run(0, String.valueOf(10005), null);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            done.run(0, String.valueOf(10008), null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dlg_whether_open_mobile_conn_title);

        View view = LayoutInflater.from(context).inflate(R.layout.connect_enable_mobile_confirm, null);
        builder.setView(view);
        final BLCheckBox checkBox = (BLCheckBox) view.findViewById(R.id.confirm_checkbox);
        // The box starts from the saved preference, so a user who earlier chose auto-enable sees
        // it ticked.
        checkBox.setChecked(MobilePrefs.isAutoEnable(context));

        builder.setPositiveButton(R.string.btn_yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkBox.isChecked()) {
                            Analytics.onEvent("oncheck");
                        }
                        // Saving the choice means a ticked box makes later runs below API 21 skip
                        // this dialog and call EnableMobileTask directly.
                        MobilePrefs.setAutoEnable(context, checkBox.isChecked());
                        // The progress dialog is shown before the task starts. The callback,
                        // normally mobileEnableCallback, dismisses it.
                        showProgressDialog();
                        new EnableMobileTask(done).execute();
                    }
                });
        builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int what) {
                done.run(0, String.valueOf(10005), null);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                done.run(0, String.valueOf(10005), null);
            }
        });
        builder.create().show();
    }

    /**
     * Returns the number of distinct SSIDs in the list, and 0 for a null list.
     */
    private int countUniqueAccessPoints(ArrayList<WkAccessPoint> accessPoints) {
        Collection<WkAccessPoint> accessPoints2 = dedupeBySsid(accessPoints);
        if (accessPoints2 != null) {
            return accessPoints2.size();
        }
        return 0;
    }

    /**
     * Reports 10007 on every path, including when no dialog can be shown, so the result does not
     * depend on whether the user saw the notice.
     */
    private void showNoAccessPointDialog() {
        if (!(context instanceof BaseActivity)) {
            resultCallback.run(0, String.valueOf(10007), null);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            resultCallback.run(0, String.valueOf(10007), null);
            return;
        }
        // V1_LSKEY_55048
        final String group = TaiChiApi.getString("V1_LSKEY_55048", "A");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_title_none_aps);
        builder.setMessage(R.string.dialog_msg_none_aps);
        builder.setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Click and impression events are logged only for group "B", matched without
                // regard to case.
                if ("B".equalsIgnoreCase(group)) {
                    Analytics.onEvent("refresh_no_yes");
                }
                resultCallback.run(0, String.valueOf(10007), null);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resultCallback.run(0, String.valueOf(10007), null);
            }
        });
        builder.show();
        if ("B".equalsIgnoreCase(group)) {
            Analytics.onEvent("refresh_no");
        }
    }

    /**
     * Later access points overwrite earlier ones with the same mSSID, so each SSID keeps its last
     * entry. The returned collection is never null and is empty for a null list.
     */
    private static Collection<WkAccessPoint> dedupeBySsid(ArrayList<WkAccessPoint> accessPoints) {
        HashMap<String, WkAccessPoint> ssidToPriority = new HashMap<>();
        if (accessPoints != null) {
            for (WkAccessPoint ap : accessPoints) {
                ssidToPriority.put(ap.mSSID, ap);
            }
        }
        return ssidToPriority.values();
    }

    /**
     * Returns true only when the dialog is actually shown, and in that case done runs on
     * dismissal. False means nothing was shown and done was not called, so the caller must take
     * another path.
     */
    private boolean showAirplaneModeDialog(final Callback done) {
        // Leaves early when airplane mode is off.
        if (!isAirplaneModeOn()) {
            // 非飞行模式
            return false;
        }
        if (!(context instanceof BaseActivity)) {
            return false;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.close_airplane_mode_title);
        builder.setMessage(R.string.close_airplane_mode_content);
        builder.setPositiveButton(R.string.go_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (SettingsHelper.canOpenNetworkSettings(context)) {
                    SettingsHelper.openNetworkSettings(context);
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                Analytics.onEvent("qafly_clo");
            }
        });
        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Completion is tied to dismissal, so every way of closing the dialog, the buttons or
        // back, ends with a single code-0 call with a null message.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                done.run(0, null, null);
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Treats only a stored value of 1 as on.
     */
    private boolean isAirplaneModeOn() {
        try {
            int mode = Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0);
            return mode == 1;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * For a device with no SIM. The 10016 result is reported before the dialog is built, so the
     * caller's flow does not wait for the user.
     */
    private void showNoSimDialog(final Callback done) {
        if (!(context instanceof BaseActivity)) {
            done.run(0, String.valueOf(10006), null);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (activity.isNotRunning()) {
            Logger.log("Activity is not running");
            done.run(0, String.valueOf(10008), null);
            return;
        }
        done.run(0, String.valueOf(10016), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.connect_dia_nosim, null);
        builder.setView(view);
        builder.setPositiveButton(R.string.connect_open_mobile_network_nosim_dia_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();

        Analytics.onEvent("qa5m_nosim");
    }
}
