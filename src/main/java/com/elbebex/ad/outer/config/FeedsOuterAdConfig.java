/*
 * Holds ad-loading settings for two feed slots, feed_high and feed_normal, parsed from a JSON
 * config on both load and update by parseConfig. Parsing overwrites every field and falls back to
 * built-in values for missing keys, including one waterfall strategy JSON string per slot. The
 * AdStrategyConfig getters read those fields and choose by slot id and ad source, so any slot id
 * other than feed_high is served as the normal slot for strategies and one-to-multi counts. Before
 * the first parse the field initialisers apply and both strategy strings are null.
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

public class FeedsOuterAdConfig extends AbstractAdsConfig implements AdStrategyConfig {
    private int adNumPriority = 2;
    private String feedHigh;
    private String feedNormal;
    /**
     * Returned by getHighWeight; it is read with optDouble, so fractional values such as 2.5
     * survive.
     */
    private double threeToSixRatio = 2.5;
    /**
     * A value of 0 makes isNormalUseHighClose return true; any other value makes it return false.
     */
    private int exchangeSwitch = 1;
    private int resptimePriority = 1000;
    /**
     * Defaults to 0 here and in parseConfig, unlike the lock-detail config, where it defaults to
     * 1.
     */
    private int wholeSwitch = 0;
    // Keyed by ad SDK id: 1 CSJ, 5 GDT, 7 BD, 6 KS
    private HashMap<Integer, Integer> overdueTimes = new HashMap<Integer, Integer>();
    private int highAdNumOnly = 2;
    private int normalAdNumOnly = 1;
    private int oneToMultiNormalNum = 1;
    private int oneToMultiHighNum = 2;
    private int respTimeTotal = 3000;

    public FeedsOuterAdConfig(Context context) {
        super(context);
    }

    @Override
    protected void onLoad(JSONObject json) {
        parseConfig(json);
    }

    @Override
    protected void onUpdate(JSONObject json) {
        parseConfig(json);
    }

    private void parseConfig(JSONObject json) {
        Logger.log("outersdk parse: " + json);
        // Every key falls back to its field initialiser value, so a key dropped from a later
        // config resets the field rather than keeping the earlier value.
        wholeSwitch = json.optInt("whole_switch", 0);
        adNumPriority = json.optInt("adnum_priority", 2);
        highAdNumOnly = json.optInt("highadnum_only", 2);
        normalAdNumOnly = json.optInt("normaladnum_only", 1);
        oneToMultiNormalNum = json.optInt("onetomulti_normal_num", 1);
        oneToMultiHighNum = json.optInt("onetomulti_high_num", 2);
        resptimePriority = json.optInt("resptime_priority", 1000);
        exchangeSwitch = json.optInt("exchange_switch", 1);
        threeToSixRatio = json.optDouble("threetosix_ratio", 2.5);
        respTimeTotal = json.optInt("resptime_total", 3000);
        int overdueCsj = json.optInt("overdue_onlycsj", 55);
        int overdueGdt = json.optInt("overdue_onlygdt", 55);
        int overdueBd = json.optInt("overdue_onlybd", 25);
        int overdueKs = json.optInt("overdue_onlyks", 25);
        overdueTimes.put(1, overdueCsj);
        overdueTimes.put(5, overdueGdt);
        overdueTimes.put(7, overdueBd);
        overdueTimes.put(6, overdueKs);
        // Each default is a JSON array of levels with ecpm, ratios and adStrategy entries of di
        // and src; in every level the number of ratios equals the number of entries, e.g. level 4
        // splits 5000/5000 between a C4 and a G4 entry.
        feedHigh =
                json.optString(
                        "feed_high",
                        "[{\"level\":1,\"ecpm\":25,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G1\"}]},"
                                + "{\"level\":2,\"ecpm\":12,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G2\"}]},"
                                + "{\"level\":3,\"ecpm\":10,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_13\",\"src\":\"C3\"}]},"
                                + "{\"level\":4,\"ecpm\":8,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_14\",\"src\":\"C4\"},{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G4\"}]},"
                                + "{\"level\":5,\"ecpm\":5,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G5\"}]}]");
        feedNormal =
                json.optString(
                        "feed_normal",
                        "[{\"level\":1,\"ecpm\":29,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G1\"}]},\n"
                                + "{\"level\":2,\"ecpm\":12,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_16\",\"src\":\"C2\"},{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G2\"}]},\n"
                                + "{\"level\":3,\"ecpm\":7,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_17\",\"src\":\"C3\"},{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G3\"}]},\n"
                                + "{\"level\":4,\"ecpm\":5,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G4\"}]}]");
    }

    public static FeedsOuterAdConfig getInstance() {
        return ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(FeedsOuterAdConfig.class);
    }

    @Override
    public double getHighWeight() {
        return threeToSixRatio;
    }

    @Override
    public int getWholeSwitch(String slotId) {
        return wholeSwitch;
    }

    @Override
    public int getPriorityCacheSize(String slotId, String adSdkName) {
        // Source G always gets adNumPriority. Other sources get highAdNumOnly or normalAdNumOnly
        // by slot, and an unknown slot gets 0, which the floor raises to 1. Example: source C on
        // slot feed_other yields max(1, 0) = 1.
        return Math.max(
                1,
                TextUtils.equals(adSdkName, "G")
                        ? adNumPriority
                        : TextUtils.equals(slotId, "feed_high")
                                ? highAdNumOnly
                                : TextUtils.equals(slotId, "feed_normal") ? normalAdNumOnly : 0);
    }

    @Override
    public int getPriorityDelayTime() {
        return resptimePriority;
    }

    @Override
    public boolean isNormalUseHighClose() {
        return exchangeSwitch == 0;
    }

    @Override
    public int getOneToMultiNum(String slotId) {
        // The high-slot count is returned as configured, with no floor at 1, while every other
        // slot id uses oneToMultiNormalNum floored at 1.
        if (TextUtils.equals(slotId, "feed_high")) {
            return oneToMultiHighNum;
        } else {
            return Math.max(1, oneToMultiNormalNum);
        }
    }

    @Override
    public String getStrategy(String slotId, String adSdkName) {
        if (TextUtils.equals(slotId, "feed_high")) {
            // An empty string, or a null one before any parse, falls back to the same text
            // parseConfig uses as its default, so both paths give identical strategies.
            return TextUtils.isEmpty(feedHigh)
                    ? "[{\"level\":1,\"ecpm\":25,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G1\"}]},"
                            + "{\"level\":2,\"ecpm\":12,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G2\"}]},"
                            + "{\"level\":3,\"ecpm\":10,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_13\",\"src\":\"C3\"}]},"
                            + "{\"level\":4,\"ecpm\":8,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_14\",\"src\":\"C4\"},{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G4\"}]},"
                            + "{\"level\":5,\"ecpm\":5,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_12\",\"src\":\"G5\"}]}]"
                    : feedHigh;
        } else {
            return TextUtils.isEmpty(feedNormal)
                    ? "[{\"level\":1,\"ecpm\":29,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G1\"}]},\n"
                            + "{\"level\":2,\"ecpm\":12,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_16\",\"src\":\"C2\"},{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G2\"}]},\n"
                            + "{\"level\":3,\"ecpm\":7,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_17\",\"src\":\"C3\"},{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G3\"}]},\n"
                            + "{\"level\":4,\"ecpm\":5,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_15\",\"src\":\"G4\"}]}]"
                    : feedNormal;
        }
    }

    @Override
    public long getOverdueTime(int adSdkId) {
        // True only before the first parse; afterwards parseConfig keeps all four ids present.
        if (overdueTimes.size() <= 0) {
            overdueTimes.put(1, 55);
            overdueTimes.put(5, 55);
            overdueTimes.put(7, 25);
            overdueTimes.put(6, 25);
        }
        // Only ids 1, 5, 7 and 6 are ever stored in the map.
        return overdueTimes.get(adSdkId);
    }

    @Override
    public long getTotalResponseTime() {
        return respTimeTotal;
    }
}
