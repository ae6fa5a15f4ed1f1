/*
 * Holds the ad settings for the Wi-Fi list scene, filled from a JSON config object. ConfigManager
 * supplies the instance. When none is registered, getInstance builds a fresh one with a null
 * context, whose fields keep their initial values. Both onLoad and onUpdate run parseJson, which
 * overwrites the fields from the JSON, and the getters read those fields, some of them falling
 * back to defaults for empty values.
 */
package com.elbebex.adsdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;
import framework.strategy.config.StrategyConfig;

import org.json.JSONObject;

public class WifiListAdConfig extends AbstractAdsConfig implements AdStrategyConfig {

    public static String sceneId = "wifilist_sdkad";

    /**
     * In milliseconds; parseJson replaces it with reqfretime minutes times 60,000.
     */
    private int requestInterval = 60 * 60 * 1000; // 1小时

    private String rewardWord;

    private int adShowTimes = 999;// 广告展示频次

    private int wholeSwitch = 0;// default is 0

    private int csjOverdueB = 60;

    private int csjOverdueA = 60;

    /**
     * Stays 0 until parseJson runs, where a missing key gives 2.
     */
    private int oneToMultiNum; //默认 2个

    private String strategyJson;


    private int requestOvertime = 6000;

    public WifiListAdConfig(Context context) {
        super(context);
    }

    public static WifiListAdConfig getInstance() {
        WifiListAdConfig config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(
                WifiListAdConfig.class);
        if (null == config) {
            return new WifiListAdConfig(null);
        }
        return config;
    }

    private void parseJson(JSONObject json) {
        // A null object leaves every field as it was.
        if (null == json) return;

        wholeSwitch = json.optInt("whole_switch", 0);
        // These reads discard their results, so these keys change no field.
        json.optInt("bluekey_num", 5);
        json.optInt("nobluekey", 3);
        json.optInt("overbluekey", 5);
        int remu = json.optInt("reqfretime", 60);

        // Example: reqfretime 30 gives 30 * 60 * 1000 = 1,800,000 ms, and the default of 60 gives
        // one hour. Values above 35,791 minutes overflow int.
        requestInterval = remu * 60 * 1000;

        // Both timeouts read the same csj_overdue key, so after parsing they are always equal. A
        // missing key gives 120 here, while the field initialisers are 60.
        csjOverdueA = json.optInt("csj_overdue", 2 * 60);
        csjOverdueB = json.optInt("csj_overdue", 2 * 60);

        oneToMultiNum = json.optInt("onetomulti_num", 2);

        json.optString("climore_word", "关闭该条广告");
        rewardWord = json.optString("reward_word");

        adShowTimes = json.optInt("ad_showtimes", 999);

        // A missing key gives 5000, not the initial 6000.
        requestOvertime = json.optInt("reqovertime", 5000);

        // Stored as given; getStrategy falls back to the default strategy when it is empty.
        strategyJson = json.optString("parallel_strategy_feeds", StrategyConfig.DEFAULT_STRATEGY);
    }

    @Override
    protected void onUpdate(JSONObject json) {
        parseJson(json);
    }

    @Override
    protected void onLoad(JSONObject json) {
        parseJson(json);
    }

    public String getType() {
        return "A";
    }

    @Override
    public String getStrategy(String type, String scene) {
        Logger.log("sdk connect " + scene + "_" + type + "  strategyJson: " + strategyJson);
        return !TextUtils.isEmpty(strategyJson) ? strategyJson : StrategyConfig.DEFAULT_STRATEGY;
    }

    @Override
    public int getPriorityDelayTime() {
        return 1 * 1000;
    }

    @Override
    public int getOneToMultiNum(String sceneId) {
        return keepNotZero(oneToMultiNum, 2);
    }

    public int getRequestInterval() {
        return requestInterval;
    }

    public String getRewardWord() {
        // An unset or empty reward_word yields the built-in text.
        return TextUtils.isEmpty(rewardWord) ? "中奖啦，看视频免费提升连接成功率！" : rewardWord;
    }

    public int getAdShowTimes() {
        return adShowTimes;
    }

    @Override
    public int getWholeSwitch(String sceneId) {
        return wholeSwitch;
    }

    @Override
    public long getOverdueTime(int platform) {
        // Platform 1 maps to csjOverdueA and platform 5 to csjOverdueB; any other platform gets
        // 60.
        long time = 60;
        switch (platform) {
            case 1:
                time = csjOverdueA;
                break;
            case 5:
                time = csjOverdueB;
                break;
            default:
                break;
        }
        return time;
    }

    @Override
    public long getRequestOvertime() {
        return requestOvertime;
    }

}
