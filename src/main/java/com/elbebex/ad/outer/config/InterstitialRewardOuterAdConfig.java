/*
 * Holds remotely delivered ad settings and serves them through AdStrategyConfig, plus getters for
 * reward timing, the entry picture flag and show frequency. onLoad and onUpdate both hand the JSON
 * to parseJson, which overwrites the live fields and rebuilds overdueMap. Getters pass timing and
 * count values through keepNotZero with the matching default. getParallelStrategy substitutes the
 * built-in JSON when the stored string is empty. getInstance returns exactly what ConfigManager
 * holds and never builds an instance locally.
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

public class InterstitialRewardOuterAdConfig extends AbstractAdsConfig implements AdStrategyConfig {
    /**
     * Defaults are kept as fields so that the initializers, parseJson and the keepNotZero getters
     * share one fallback per setting.
     */
    private int defaultEntryPic = 1;
    private int defaultWholeSwitch = 0;
    private int defaultOneToMultiNum = 1;
    private int defaultShowTimeCp = 5000;
    private int defaultCloseableCp = 0;
    private int defaultTimeout = 10000;
    private int defaultShowTimeReward = 7000;
    private int defaultCloseableReward = 4000;
    private int defaultShowFreTime = 0;
    private int defaultCsjOverdue = 120;
    private int defaultGdtOverdue = 120;
    private HashMap<Integer, Integer> overdueMap = new HashMap<>();
    /**
     * The live fields copy the default fields in their initializers. This works because Java runs
     * instance initializers in declaration order and the defaults are declared above; moving these
     * lines above the defaults would leave them at 0.
     */
    private int wholeSwitch = this.defaultWholeSwitch;
    private int showTimeReward = this.defaultShowTimeReward;
    private int closeableReward = this.defaultCloseableReward;
    private int showFreTime = this.defaultShowFreTime;
    private int timeout = this.defaultTimeout;
    private int entryPic = this.defaultEntryPic;
    private int oneToMultiNum = this.defaultOneToMultiNum;
    private String parallelStrategy = "[{\"ecpm\":8000,\"level\":1,\"ratios\":[5000,5000,5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G1\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_11\",\"src\":\"C1\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_12\",\"src\":\"Ci1\",\"style\":\"R\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr1\",\"style\":\"R\"}]},{\"ecpm\":4000,\"level\":2,\"ratios\":[5000,5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G2\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_13\",\"src\":\"Ci2\",\"style\":\"R\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr2\",\"style\":\"R\"}]},{\"ecpm\":2000,\"level\":3,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G3\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr3\",\"style\":\"R\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G4\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr4\",\"style\":\"R\"}]}]";

    public InterstitialRewardOuterAdConfig(Context context) {
        super(context);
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
     * Like its sibling configs, this dereferences config directly, so it needs a non-null object.
     * Any absent key resets its field to the default instead of keeping the earlier value.
     */
    private void parseJson(JSONObject config) {
        Logger.log("outersdk parse InterstitialOuterAdConfig : " + config, new Object[0]);
        this.wholeSwitch = config.optInt("whole_switch", this.defaultWholeSwitch);
        config.optInt("showtime_cp", this.defaultShowTimeCp);
        config.optInt("closeable_cp", this.defaultCloseableCp);
        this.showTimeReward = config.optInt("showtime_reward", this.defaultShowTimeReward);
        this.closeableReward = config.optInt("closeable_reward", this.defaultCloseableReward);
        this.showFreTime = config.optInt("show_fretime", this.defaultShowFreTime);
        this.oneToMultiNum = config.optInt("onetomulti_num", this.defaultOneToMultiNum);
        this.entryPic = config.optInt("entry_pic", this.defaultEntryPic);
        int csjOverdue = config.optInt("csj_overdue", this.defaultCsjOverdue);
        int gdtOverdue = config.optInt("gdt_overdue", this.defaultGdtOverdue);
        // Keys 1 and 5 are rewritten on every parse from csj_overdue and gdt_overdue, each
        // defaulting to 120.
        this.overdueMap.put(1, Integer.valueOf(csjOverdue));
        this.overdueMap.put(5, Integer.valueOf(gdtOverdue));
        this.parallelStrategy = config.optString("parallel_strategy", "[{\"ecpm\":8000,\"level\":1,\"ratios\":[5000,5000,5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G1\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_11\",\"src\":\"C1\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_12\",\"src\":\"Ci1\",\"style\":\"R\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr1\",\"style\":\"R\"}]},{\"ecpm\":4000,\"level\":2,\"ratios\":[5000,5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G2\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_13\",\"src\":\"Ci2\",\"style\":\"R\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr2\",\"style\":\"R\"}]},{\"ecpm\":2000,\"level\":3,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G3\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr3\",\"style\":\"R\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G4\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr4\",\"style\":\"R\"}]}]");
    }

    public static InterstitialRewardOuterAdConfig getInstance() {
        ConfigManager configManager = ConfigManager.getInstance(AppContextHolder.getAppContext());
        InterstitialRewardOuterAdConfig ins = configManager.getConfig(InterstitialRewardOuterAdConfig.class);
        // The manager's result is returned as-is; this class never constructs a fallback instance
        // itself.
        return ins;
    }

    public int getShowTimeReward() {
        // Computed by keepNotZero from the parsed value and its default of 7000.
        return keepNotZero(this.showTimeReward, this.defaultShowTimeReward);
    }

    public int getCloseableReward() {
        // Same pattern, with a default of 4000.
        return keepNotZero(this.closeableReward, this.defaultCloseableReward);
    }

    public int getEntryPic() {
        // entryPic is returned unfiltered; isEntryPicEnabled compares it against the default.
        return this.entryPic;
    }

    public int getShowFreTime() {
        // Returned raw, so the default of 0 reaches callers unchanged.
        return this.showFreTime;
    }

    @Override
    public String getParallelStrategy(String scene, String pageNo) {
        // Covers an explicit empty parallel_strategy; scene and pageNo play no part.
        if (TextUtils.isEmpty(this.parallelStrategy)) {
            return "[{\"ecpm\":8000,\"level\":1,\"ratios\":[5000,5000,5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G1\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_11\",\"src\":\"C1\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_12\",\"src\":\"Ci1\",\"style\":\"R\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr1\",\"style\":\"R\"}]},{\"ecpm\":4000,\"level\":2,\"ratios\":[5000,5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G2\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_13\",\"src\":\"Ci2\",\"style\":\"R\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr2\",\"style\":\"R\"}]},{\"ecpm\":2000,\"level\":3,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G3\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr3\",\"style\":\"R\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_10\",\"src\":\"G4\",\"style\":\"I\"},{\"di\":\"AD_SLOT_ID_14\",\"src\":\"Gr4\",\"style\":\"R\"}]}]";
        }
        return this.parallelStrategy;
    }

    public boolean isEntryPicEnabled() {
        // Enabled only when entryPic equals the default 1; e.g. an entry_pic of 0 or 2 disables
        // it.
        return getEntryPic() == this.defaultEntryPic;
    }

    @Override
    public int getWholeSwitch(String scene) {
        // Returns the same switch value whatever the scene.
        return this.wholeSwitch;
    }

    @Override
    public int getOneToMultiNum(String scene) {
        // Uses keepNotZero with a default of 1, as the other counts do.
        return keepNotZero(this.oneToMultiNum, this.defaultOneToMultiNum);
    }

    @Override
    public long getOverdueTime(int source) {
        // Seeds keys 1 and 5 with 120 before any parse has filled the map.
        if (this.overdueMap.size() <= 0) {
            this.overdueMap.put(1, Integer.valueOf(this.defaultCsjOverdue));
            this.overdueMap.put(5, Integer.valueOf(this.defaultGdtOverdue));
        }
        return (long) this.overdueMap.get(source).intValue();
    }

    @Override
    public long getTotalTimeout() {
        // Built from the timeout field and defaultTimeout. The field starts at 10000, and
        // parseJson does not assign it.
        return (long) keepNotZero(this.timeout, this.defaultTimeout);
    }
}
