/*
 * Reports how long users stay on, and when they leave, configured feed pages and activities, using
 * the "feeds_out" config. A single monitor tracks one current target, which is either an activity
 * class name (String) or a View such as WkFeedPage. onTargetChanged swaps the target and reports
 * "leave" with the previous target when the target moves from a configured entry to an
 * unconfigured one. scheduleStayCheck arms a delayed message that later reports "stay" if the
 * target is still visible. The config is read again on every check, so changes take effect without
 * a restart.
 */
package com.elbebex.feed.exposure;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elbebex.core.Analytics;
import com.elbebex.core.AppForeground;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.core.utils.FeatureSwitch;
import com.elbebex.feed.ui.WkFeedPage;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * feed页面及Activity的停留、离开曝光统计
 */
public class FeedExposureMonitor {
    /**
     * Created lazily by getInstance. It is set back to null by reset, so a later getInstance
     * builds a new monitor.
     */
    private static volatile FeedExposureMonitor instance = null;

    public static FeedExposureMonitor getInstance() {
        if (instance == null) {
            synchronized (FeedExposureMonitor.class) {
                if (instance == null) {
                    instance = new FeedExposureMonitor();
                }
            }
        }
        return instance;
    }

    private TimeoutHandler handler = null;
    /**
     * The current monitored target: a String activity class name or a View. onTargetChanged
     * replaces it and TimeoutHandler reads it.
     */
    private Object target;

    public FeedExposureMonitor() {
        handler = new TimeoutHandler(this);
    }

    /**
     * 移除等待中的定时任务，并在配置的超时后重新检查停留
     */
    public void scheduleStayCheck() {
        if (!isTrackingEnabled()) {
            return;
        }

        // Only a target that is in the list arms the timer. Removing message 0 first makes
        // repeated calls restart the countdown instead of stacking; with timeout 10, one check
        // runs 10000 ms after the last call.
        if (handler != null && isCurrentTargetInList()) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, (getTimeoutSeconds() * 1000));
        }
    }

    /**
     * 监控对象变化时调用，离开配置列表时上报leave.
     *
     * @param target 为null时，以栈顶Activity为准
     */
    public void onTargetChanged(Object target) {
        if (!isTrackingEnabled()) {
            return;
        }

        // List membership before the switch is compared with membership after it. Only a move from
        // in-list to out-of-list is reported, and the report names the previous target.
        boolean wasTargetInList = isCurrentTargetInList();

        // 保存切换前的target，用于上报
        Object thisChangeTarget = this.target;

        // A candidate that isTargetDifferent rejects leaves this.target unchanged, so membership
        // stays the same and nothing is reported.
        if (null != target) {
            if (isTargetDifferent(target)) {
                this.target = target;
            }
        } else {
            // With no target given, the class name of the top task's top activity becomes the
            // candidate.
            String[] topActivityInfo = getTopActivityInfo();
            if (null != topActivityInfo
                    && topActivityInfo.length == 2
            ) {
                // 目前是最上面的Activity
                String topActivityName = topActivityInfo[1];
                if (isTargetDifferent(topActivityName)) {
                    this.target = topActivityName;
                }
            }
        }

        // 切换target后，查看是否在列表之中
        boolean isCurrentTargetInList = isCurrentTargetInList();

        if (isLeaveSwitchOn()) {
            // 切换target后，如果不在列表中，说明走开了
            if (wasTargetInList != isCurrentTargetInList) {
                if (!isCurrentTargetInList) {
                    reportAction(true, thisChangeTarget);
                }
            }
        }
    }

    /**
     * Cancels the pending stay check and drops the singleton. After this, the old object's
     * scheduleStayCheck does nothing because handler is null.
     */
    public void reset() {
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }

        instance = null;
    }

    /**
     * 是否是主页
     */
    public boolean isMainActivityTop() {
        String topActivityName = "";
        String[] topActivityInfo = getTopActivityInfo();
        if (null != topActivityInfo
                && topActivityInfo.length == 2
        ) {
            topActivityName = topActivityInfo[1];
        }
        // Compares the top activity's class name with the main activity's full name; if the top
        // activity cannot be read, the name is empty and the result is false.
        return TextUtils.equals("com.elbebex.launcher.ui.MainActivityICS", topActivityName);
    }

    /**
     * 拿到栈顶的Activity
     *
     * @return {packageName, classname}
     */
    public String[] getTopActivityInfo() {
        // Reads only the most recent task through getRunningTasks(1). Returns null when the
        // service or the task list is unavailable.
        String[] result = null;
        try {
            ActivityManager am = (ActivityManager) AppContextHolder
                    .getAppContext().getSystemService(
                            Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
            if (taskInfos != null && taskInfos.size() > 0) {
                ActivityManager.RunningTaskInfo taskInfo = taskInfos.get(0);
                String topActivityName = taskInfo.topActivity.getClassName();
                return new String[]{taskInfo.topActivity.getPackageName(), topActivityName};
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.printException(e);
        }
        return result;
    }

    /**
     * 获取目标的名称：Activity名称，View的名称.
     *
     * @param target {@link #target}。
     */
    private String getTargetName(Object target) {
        // For a View, the runtime class name is reported rather than its channel id.
        if (null != target) {
            // String: Activity Name
            if (target instanceof String) {
                return (String) target;
            }
            // View: may be a water flow page
            if (target instanceof View) {
                return target.getClass().getName();
            }
        }
        return null;
    }

    /**
     * 根据列表配置信息，监控目标是否在配置的曝光列表内。
     *
     * @param target {@link #target}。
     */
    public boolean isInExposureList(Object target) {
        // Activity names are matched against viewlist.activitys and WkFeedPage channel ids against
        // viewlist.cids. Any other View or type is never in the list.
        if (null != target) {
            // String: Activity Name
            if (target instanceof String) {
                String acitivityName = (String) target;
                List<String> datas = getActivityIds();
                if (null != datas && datas.contains(acitivityName)) {
                    return true;
                }
            }// View: WkFeedPage
            else if (target instanceof View) {
                if (target instanceof WkFeedPage) {
                    String name = ((WkFeedPage) target).getChannelId();
                    List<String> datas = getCids();
                    if (null != datas && datas.contains(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据配置信息，当前监控目标是否是有效的监控目标
     */
    private boolean isCurrentTargetInList() {
        return isInExposureList(target);
    }

    /**
     * 依据所有内容（配置，manager等）止确定是否可以通知上报
     */
    private boolean isTrackingEnabled() {
        // 曝光配置
        JSONObject viewConf = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfigJson("feeds_out");
        // Tracking needs the feature switch, a feeds_out config, and at least one of the leave or
        // stay switches turned on.
        return FeatureSwitch.isEnabled("V1_LSN_79664") && null != viewConf && (isLeaveSwitchOn() || isStaySwitchOn());
    }

    /**
     * 目标是否可见
     * <p>
     * a.应用是否在前台
     * b.当前target是否在配置的有效列表中
     * c.如果是FeedPage，是否可见
     */
    private boolean isTargetVisible() {
        // A listed activity name counts as visible whenever the app is resumed; a listed
        // WkFeedPage also needs isPageVisible to be true.
        boolean isVisible = false;
        if (AppForeground.getInstance().isAppOnResume()
                && null != target
                && this.isCurrentTargetInList()
        ) {
            if (target instanceof String) {
                String acitivityName = (String) target;
                List<String> datas = getActivityIds();
                if (null != datas && datas.contains(acitivityName)) {
                    return true;
                }
            }// View: WkFeedPage
            else if (target instanceof View) {
                if (target instanceof WkFeedPage) {
                    String name = ((WkFeedPage) target).getChannelId();
                    List<String> datas = getCids();
                    if (null != datas && datas.contains(name)) {
                        isVisible = ((WkFeedPage) target).isPageVisible();
                    }
                }
            }
        }
        return isVisible;
    }


    /**
     * 获取配置的Activity
     */
    private List<String> getActivityIds() {
        // Returns null, not an empty list, when the config, viewlist or array is missing or empty.
        // Non-string entries are skipped, so {"activitys":["a",1]} gives ["a"].
        try {
            JSONObject viewConf = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfigJson("feeds_out");
            JSONObject viewListConf = null;
            if (viewConf != null) {
                viewListConf = viewConf.optJSONObject("viewlist");
            }
            JSONArray data;
            if (viewListConf != null) {
                data = viewListConf.optJSONArray("activitys");
                if (data != null && data.length() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < data.length(); i++) {
                        Object obj = data.opt(i);
                        if (obj instanceof String) {
                            list.add((String) obj);
                        }
                    }
                    return list;
                }

            }
        } catch (Exception e) {
            Logger.printException(e);
        }
        return null;
    }

    /**
     * 获取配置的CID信息
     */
    private List<String> getCids() {
        // Uses the same parsing as getActivityIds, applied to the cids array.
        try {
            JSONObject viewConf = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfigJson("feeds_out");
            JSONObject viewListConf = null;
            if (viewConf != null) {
                viewListConf = viewConf.optJSONObject("viewlist");
            }
            JSONArray data;
            if (viewListConf != null) {
                data = viewListConf.optJSONArray("cids");
                if (data != null && data.length() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < data.length(); i++) {
                        Object obj = data.opt(i);
                        if (obj instanceof String) {
                            list.add((String) obj);
                        }
                    }
                    return list;
                }

            }
        } catch (Exception e) {
            Logger.printException(e);
        }
        return null;
    }

    private boolean isLeaveSwitchOn() {
        JSONObject viewConf = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfigJson("feeds_out");
        // Only the value 1 turns this on, and a missing config or key defaults to 1; leave_switch
        // 0 or 2 turns leave reports off.
        int leaveOn = 1;
        if (null != viewConf) {
            leaveOn = viewConf.optInt("leave_switch", 1);
        }
        return leaveOn == 1 ? true : false;
    }

    private boolean isStaySwitchOn() {
        JSONObject viewConf = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfigJson("feeds_out");
        int leaveOn = 1;
        if (null != viewConf) {
            leaveOn = viewConf.optInt("stay_switch", 1);
        }
        return leaveOn == 1 ? true : false;
    }

    /**
     * 获取延时的时间
     */
    private Integer getTimeoutSeconds() {
        // Value in seconds, defaulting to 10 when the config or key is missing; scheduleStayCheck
        // multiplies it by 1000.
        int second = 10;
        JSONObject viewConf = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfigJson("feeds_out");
        if (null != viewConf) {
            second = viewConf.optInt("timeout", 10);
        }
        return second;
    }

    /**
     * 判断是否接受切换的Target：FeedPage仅在主页位于栈顶时接受，Activity名称不是主页时接受
     *
     * @param target {@link #target}
     */
    private boolean isTargetDifferent(Object target) {
        // Decides whether a candidate is accepted as the new target. A String is accepted unless
        // it is the main activity's name. A WkFeedPage is accepted only while the main activity is
        // on top. Other Views are accepted, and when the top activity cannot be read, every
        // candidate is accepted.
        boolean isDifferent = true;
        String topActivityName = "";
        String[] topActivityInfo = getTopActivityInfo();
        if (null != topActivityInfo
                && topActivityInfo.length == 2
        ) {
            // 目前是最上面的Activity
            topActivityName = topActivityInfo[1];
        }

        if (null != target
                && !TextUtils.isEmpty(topActivityName)
        ) {
            if (target instanceof String) {
                if (TextUtils.equals("com.elbebex.launcher.ui.MainActivityICS", (String) target)) {
                    isDifferent = false;
                } else {
                    isDifferent = true;
                }
            } else if (target instanceof View) {
                if (target instanceof WkFeedPage) {
                    if (TextUtils.equals("com.elbebex.launcher.ui.MainActivityICS", topActivityName)) {
                        isDifferent = true;
                    } else {
                        isDifferent = false;
                    }
                }
            }
        } else {
            isDifferent = true;
        }
        return isDifferent;
    }

    /**
     * 上报
     *
     * @param isLeaveOP：leave or stay
     * @param thisChangeTarget：用户路径
     */
    private void reportAction(boolean isLeaveOP, Object thisChangeTarget) {
        // Sends one feeds_out event whose JSON holds page, the target name, and action, either
        // leave or stay.
        Map<String, String> params = new HashMap<String, String>();
        // 用户路径

        String path = getTargetName(thisChangeTarget);

        // 是否可见
        String action = (isLeaveOP) ? "leave" : "stay";

        params.put("page", path);
        params.put("action", action);

        Analytics.onEventWithJson("feeds_out", new JSONObject(params).toString());
    }

    /**
     * 定时器的handler
     */
    private class TimeoutHandler extends Handler {
        /**
         * The weak reference only decides whether the message is handled. The target and the
         * helper calls come from the enclosing monitor, because this is an inner class.
         */
        private WeakReference<FeedExposureMonitor> ownerRef = null;

        public TimeoutHandler(FeedExposureMonitor owner) {
            ownerRef = new WeakReference<FeedExposureMonitor>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != ownerRef && null != ownerRef.get()) {
                // Message 0 is the stay timer armed in scheduleStayCheck. A stay is reported for
                // the current target only if it is still visible when the timeout fires.
                if (msg.what == 0) {
                    // target is visible
                    boolean isVisible = isTargetVisible();
                    if (isStaySwitchOn() && isVisible) {
                        reportAction(false, target);
                    }
                }
            }
        }
    }
}
