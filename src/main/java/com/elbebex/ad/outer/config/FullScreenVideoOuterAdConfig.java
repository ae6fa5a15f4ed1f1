/*
 * Holds the remotely delivered settings for full-screen video ads and exposes them through
 * AdStrategyConfig plus a few extra getters. The constructor copies the default* fields into the
 * live fields. onLoad and onUpdate both pass the incoming JSON to parseJson, which overwrites
 * those fields and rebuilds overdueMap. Getters run the numeric values through keepNotZero with
 * the matching default, while the strategy getter substitutes the built-in JSON when the stored
 * string is empty. getInstance returns the ConfigManager-held instance or a newly built one that
 * carries only defaults.
 */
package com.elbebex.ad.outer.config;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.adsdk.config.AbstractAdsConfig;
import com.elbebex.adsdk.config.AdStrategyConfig;
import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class FullScreenVideoOuterAdConfig extends AbstractAdsConfig implements AdStrategyConfig {
    /**
     * Defaults are kept as fields so that the constructor, parseJson and the keepNotZero getters
     * all share one source for each fallback value.
     */
    private int defaultSwitch = 0;
    private int defaultMinShowTime = 2000;
    private int defaultReqOvertime = 10000;
    private int defaultOneToMultiNum = 2;
    private int defaultCsjOverdue = 120;
    private int defaultGdtOverdue = 120;
    private HashMap<Integer, Integer> overdueMap = new HashMap<>();
    private int wholeSwitch;
    private int minShowTime;
    private int reqOvertime;
    private int oneToMultiNum;
    private String parallelStrategy = "[{\"ecpm\":6000,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G1\",\"style\":\"FV\"},{\"di\":\"AD_SLOT_ID_8\",\"src\":\"C1\",\"style\":\"FV\"}]},{\"ecpm\":2500,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G2\",\"style\":\"FV\"},{\"di\":\"AD_SLOT_ID_9\",\"src\":\"C2\",\"style\":\"FV\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G3\",\"style\":\"FV\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G4\",\"style\":\"FV\"}]}]";

    public static FullScreenVideoOuterAdConfig getInstance() {
        Context appContext = AppContextHolder.getAppContext();
        ConfigManager configManager = ConfigManager.getInstance(appContext);
        FullScreenVideoOuterAdConfig ins = configManager.getConfig(FullScreenVideoOuterAdConfig.class);
        if (ins == null) {
            return new FullScreenVideoOuterAdConfig(appContext);
        }
        return ins;
    }

    /**
     * Defaults are copied here because the live fields have no initializers, so a fresh instance
     * reports the defaults before any config arrives.
     */
    public FullScreenVideoOuterAdConfig(Context context) {
        super(context);
        this.wholeSwitch = this.defaultSwitch;
        this.minShowTime = this.defaultMinShowTime;
        this.reqOvertime = this.defaultReqOvertime;
        this.oneToMultiNum = this.defaultOneToMultiNum;
    }

    @Override
    protected void onLoad(JSONObject config) {
        parseJson(config);
    }

    @Override
    protected void onUpdate(JSONObject config) {
        parseJson(config);
    }

    /**
     * config is dereferenced without a null check, so callers must pass a non-null object. Every
     * key absent from it resets its field to the default rather than keeping the prior value.
     */
    private void parseJson(JSONObject config) {
        Logger.log("outersdk parse FullScreenVideoOuterAdConfig : " + config, new Object[0]);
        this.wholeSwitch = config.optInt("whole_switch", this.defaultSwitch);
        this.minShowTime = config.optInt("minshowtime", this.defaultMinShowTime);
        this.reqOvertime = config.optInt("reqovertime", this.defaultReqOvertime);
        this.oneToMultiNum = config.optInt("onetomulti_num", this.defaultOneToMultiNum);
        int csjOverdue = config.optInt("csj_overdue", this.defaultCsjOverdue);
        int gdtOverdue = config.optInt("gdt_overdue", this.defaultGdtOverdue);
        // Keys 1 and 5 take csj_overdue and gdt_overdue; when neither key is present, both become
        // 120.
        this.overdueMap.put(1, Integer.valueOf(csjOverdue));
        this.overdueMap.put(5, Integer.valueOf(gdtOverdue));
        this.parallelStrategy = config.optString("parallel_strategy", "[{\"ecpm\":6000,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G1\",\"style\":\"FV\"},{\"di\":\"AD_SLOT_ID_8\",\"src\":\"C1\",\"style\":\"FV\"}]},{\"ecpm\":2500,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G2\",\"style\":\"FV\"},{\"di\":\"AD_SLOT_ID_9\",\"src\":\"C2\",\"style\":\"FV\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G3\",\"style\":\"FV\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G4\",\"style\":\"FV\"}]}]");
    }

    public boolean isWholeSwitchOn() {
        // Only the exact value 1 counts as on, so a whole_switch of 2 reports off.
        return this.wholeSwitch == 1;
    }

    public int getMinShowTime() {
        return keepNotZero(this.minShowTime, this.defaultMinShowTime);
    }

    @Override
    public String getParallelStrategy(String scene, String pageNo) {
        // An explicit empty parallel_strategy in the config stores "", and this check restores the
        // built-in strategy in that case; scene and pageNo are not used.
        if (TextUtils.isEmpty(this.parallelStrategy)) {
            return "[{\"ecpm\":6000,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G1\",\"style\":\"FV\"},{\"di\":\"AD_SLOT_ID_8\",\"src\":\"C1\",\"style\":\"FV\"}]},{\"ecpm\":2500,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G2\",\"style\":\"FV\"},{\"di\":\"AD_SLOT_ID_9\",\"src\":\"C2\",\"style\":\"FV\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G3\",\"style\":\"FV\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_7\",\"src\":\"G4\",\"style\":\"FV\"}]}]";
        }
        return this.parallelStrategy;
    }

    @Override
    public int getWholeSwitch(String scene) {
        // Returns the raw switch value for every scene, unlike isWholeSwitchOn, which reduces it
        // to a boolean.
        return this.wholeSwitch;
    }

    @Override
    public int getOneToMultiNum(String scene) {
        return keepNotZero(this.oneToMultiNum, this.defaultOneToMultiNum);
    }

    @Override
    public long getOverdueTime(int source) {
        // Seeding covers the case where no config has been parsed yet.
        if (this.overdueMap.size() <= 0) {
            this.overdueMap.put(1, Integer.valueOf(this.defaultCsjOverdue));
            this.overdueMap.put(5, Integer.valueOf(this.defaultGdtOverdue));
        }
        return (long) this.overdueMap.get(source).intValue();
    }

    @Override
    public long getTotalTimeout() {
        // reqovertime feeds this timeout, with a default of 10000, widened to long.
        return (long) keepNotZero(this.reqOvertime, this.defaultReqOvertime);
    }
}
