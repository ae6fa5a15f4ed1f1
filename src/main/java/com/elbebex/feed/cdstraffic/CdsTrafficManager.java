/*
 * Holds the latest traffic-distribution result and acts on it. requestCdsTraffic checks a feature
 * switch and then a two-level cache, memory first and then FeedPrefs. It starts a CdsTrafficTask
 * only when neither holds an unexpired result, and the task's callback replaces the result in
 * memory. FeedManager calls distribute, which sends the user by result type to a tab, a channel,
 * an activity or a deep link, then logs the outcome code. retryChannelDistribute repeats a channel
 * jump once after the first one returned -2.
 */
package com.elbebex.feed.cdstraffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elbebex.core.config.ConfigManager;
import com.raltarel.feed.manager.FeedManager;
import com.elbebex.feed.cdstraffic.WkFeedCdsTrafficResultModel.CdsTrafficResult;
import com.elbebex.feed.core.callback.ResultCallback;
import com.elbebex.feed.core.utils.FeatureSwitch;
import com.elbebex.feed.core.utils.WkFeedUtils;
import com.elbebex.feed.request.channel.ChannelRequest;

import framework.core.prefs.FeedPrefs;
import lib.ui.util.ReflectionHelper;
import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import org.json.JSONObject;

public class CdsTrafficManager implements FeedManager.Distributable {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile CdsTrafficManager instance;
    private ChannelJumper channelJumper;
    private TabJumper tabJumper;

    /**
     * Written on the main thread by the task callback and read by distribute. Null means there is
     * nothing to act on, including after a failed request.
     */
    private volatile CdsTrafficResult cachedResult = null;
    private volatile long cachedTime = 0L;
    /**
     * Outcome code of the last logged distribute: 0 for success, -1 when a launch cannot resolve,
     * -3 when no jumper is set, -5 for an unknown type, or whatever a jumper returns.
     */
    private int lastResult = 0;
    /**
     * Null until the first channel-type distribute, then true only if that first jump returned -2.
     * retryChannelDistribute sets it false so the retry happens once.
     */
    private Boolean channelRetried = null;

    public static CdsTrafficManager getInstance() {
        if (instance == null) {
            synchronized (CdsTrafficManager.class) {
                if (instance == null) {
                    instance = new CdsTrafficManager();
                }
            }
        }
        return instance;
    }

    private CdsTrafficManager() {
        // The first getInstance call, wherever it happens, registers this manager as the feed's
        // distributor.
        FeedManager.getInstance().setDistributor(this);
    }

    private boolean needsFetch() {
        if (cachedResult != null) {
            long now = System.currentTimeMillis();
            // Age is truncated to whole seconds. With expire 300, an age of 300999 ms gives 300
            // and is still fresh, while 301000 ms is not; an expire of 0 keeps a result only for
            // its first second.
            if ((now - cachedTime) / 1000 <= cachedResult.getExpire()) {
                Logger.debug("使用内存数据");
                return false;
            }
        }

        // The memory copy is stale or empty, so the stored copy replaces it, possibly with null.
        // Only a null outcome leads to a network request.
        cachedResult = readCache();

        return cachedResult == null;
    }

    private CdsTrafficResult readCache() {
        Logger.debug("尝试读取缓存内容");
        String json = FeedPrefs.getString("feed_cds_traffic", "content", null);
        long time = FeedPrefs.getLong("feed_cds_traffic", "time", 0L);
        String requestId = FeedPrefs.getString("feed_cds_traffic", "requestId", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        WkFeedCdsTrafficResultModel model = CdsTrafficParser.parseResponse(json, requestId);
        if (model == null || model.getResult() == null) {
            return null;
        }
        CdsTrafficResult result = model.getResult();

        // 过期判断
        long now = System.currentTimeMillis();
        // Expiry is measured from the time saved in prefs, against the expire carried in the
        // stored reply itself.
        if ((now - time) / 1000 > result.getExpire()) {
            Logger.debug("内容过期");
            return null;
        }

        result.setCached(true);

        Logger.debug("使用缓存数据");
        return result;
    }

    public void requestCdsTraffic() {
        Logger.debug("request cds traffic");
        // 判断是否开启
        if (!FeatureSwitch.isEnabled("V1_LSTT_72825")) {
            return;
        }
        // 判断是否需要请求
        if (!needsFetch()) {
            return;
        }
        // 获取太极配置
        JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("feed_cdstraffic");
        // 拼接
        StringBuilder taiChiKeys = null;
        // Builds one key_value pair per configured key. For example, taichi_keys "A,B" becomes
        // "A_<value of A>,B_<value of B>", and a key list without commas gives a single pair.
        if (config != null) {
            String keys = config.optString("taichi_keys");
            if (keys != null && keys.contains(",")) {
                taiChiKeys = new StringBuilder();
                String[] eachKeys = keys.split(",");
                for (int i = 0; i < eachKeys.length; i++) {
                    String each = eachKeys[i];
                    taiChiKeys.append(each).append("_").append(FeatureSwitch.getValue(each));
                    if (i != eachKeys.length - 1) {
                        taiChiKeys.append(",");
                    }
                }
            } else if (!TextUtils.isEmpty(keys)) {
                taiChiKeys = new StringBuilder();
                taiChiKeys.append(keys).append("_").append(FeatureSwitch.getValue(keys));
            }
        }

        Logger.debug("request cds traffic taiChiKeys=" + taiChiKeys);
        // The callback runs on the main thread when the task ends. A failed request stores null,
        // which also clears any older result.
        CdsTrafficTask.start(taiChiKeys != null ? taiChiKeys.toString() : (String) null,
                new ResultCallback<CdsTrafficResult>() {
                    @Override
                    public void onResult(CdsTrafficResult cdsTrafficResult) {
                        cachedResult = cdsTrafficResult;
                        cachedTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void retryChannelDistribute() {
        Logger.debug("retryChannelDistribute");
        // 判断是否开启
        if (!FeatureSwitch.isEnabled("V1_LSTT_76715")) {
            return;
        }
        // retry only once after the channel jump reported -2
        if (cachedResult != null && lastResult == -2
                && 2 == cachedResult.getType()
                && lastResult == -2
                && channelRetried) {
            // Clearing the flag before distributing again makes this a single retry, since later
            // calls fail the channelRetried check.
            channelRetried = false;
            distribute();
        }
    }

    public void setTabJumper(TabJumper jumper) {
        this.tabJumper = jumper;
    }

    public void setChannelJumper(ChannelJumper jumper) {
        this.channelJumper = jumper;
    }

    @Override
    public boolean distribute() {
        Logger.debug("distribute");
        // 判断是否开启
        if (!FeatureSwitch.isEnabled("V1_LSTT_72825")) {
            Logger.debug("distribute 太极未开启");
            return false;
        }

        // Stays -3 when the matching jumper is not set, so a missing tab or channel handler is
        // logged as -3.
        int result = -3;

        if (cachedResult == null) {
            return false;
        }

        if (1 == cachedResult.getType()) {
            if (tabJumper != null) {
                result = tabJumper.jump(cachedResult.getTabId());
            }
        } else if (2 == cachedResult.getType()) {
            if (channelJumper != null) {
                result = channelJumper.jump(cachedResult.getChannelId());
            }
            // Only the first channel attempt sets the flag; later attempts leave it unchanged.
            if (channelRetried == null) {
                channelRetried = result == -2;
            }
            Logger.debug("jumpChannel result=" + result);
            // A successful channel jump is announced to app observers with a fixed message code.
            if (result == 0) {
                Message message = Message.obtain();
                message.what = 15802128;
                AppContextHolder.getObsever().dispatch(message);
            }
        } else if (4 == cachedResult.getType()) {
            result = launchPackageActivity(cachedResult.getActivityPage(), cachedResult.getAction());
        } else if (3 == cachedResult.getType()) {
            String deepLinkUrl = cachedResult.getDeepLinkUrl();
            result = launchDeeplink(deepLinkUrl);
        } else if (5 == cachedResult.getType()) {
            // This type only asks for the channel list to be requested again. It returns early, so
            // it is neither logged nor stored in lastResult.
            ChannelRequest.ChannelRequestController.getInstance().setNeedRequest(true);
            return false;
        } else {
            // Any other type, including 0 from a reply without a type field, is logged as -5.
            result = -5;
        }

        // 日志
        CdsTrafficLog.logAction(cachedResult, result);

        lastResult = result;

        return result == 0;
    }

    private int launchPackageActivity(String activityPage, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(activityPage);
        // NEW_TASK is set because the application context, not an activity, starts the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bd = new Bundle();
        bd.putString("current_operation_of_source", "cds_distribution");
        intent.putExtras(bd);
        // Nothing is started unless some activity resolves the intent; otherwise the method
        // returns -1.
        boolean result =  intent.resolveActivity(AppContextHolder.getAppContext().getPackageManager()) != null;
        if (result) {
            ReflectionHelper.startActivity(AppContextHolder.getAppContext(), intent);
            return 0;
        }
        Logger.debug("activity 不存在");
        return -1;
    }

    private int launchDeeplink(final String deepLinkUrl) {
        Context context = AppContextHolder.getAppContext();
        Intent intent = null;
        // A link judged invalid never gets an intent, so it ends at -1 just like a link whose
        // intent could not be built.
        if (!WkFeedUtils.isInvalidDeeplink(deepLinkUrl)) {
            intent = WkFeedUtils.createDeeplinkIntent(context, deepLinkUrl);
        }
        if (intent == null) {
            Logger.debug("deeplink 打开失败");
            return -1;
        }

        boolean result =  intent.resolveActivity(AppContextHolder.getAppContext().getPackageManager()) != null;
        if (result) {
            ReflectionHelper.startActivity(AppContextHolder.getAppContext(), intent);
            return 0;
        }
        Logger.debug("deeplink 打开失败");
        return -1;
    }

    public void saveCache(String ret, String requestId) {
        // Reply, save time and request id are written together, so readCache can check expiry and
        // re-parse with the same id.
        FeedPrefs.putString("feed_cds_traffic", "content", ret);
        FeedPrefs.putLong("feed_cds_traffic", "time", System.currentTimeMillis());
        FeedPrefs.putString("feed_cds_traffic", "requestId", requestId);
    }

    public interface TabJumper {
        int jump(String tabId);
    }

    public interface ChannelJumper {
        int jump(String channelId);
    }
}
