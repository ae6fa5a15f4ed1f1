/*
 * Holds the ad-loading settings for the feed_detail_lock slot, filled from a JSON config that
 * onLoad and onUpdate both pass to parseConfig. Parsing overwrites the switches, counts, timeouts
 * and per-SDK expiry values. It also picks a feed strategy string by a user-type value read from
 * TaiChiApi and stores the strategy strings in a map keyed by source plus slot. The
 * AdStrategyConfig getters only read these fields, so before the first parse they return the field
 * initialisers and the constructor's strings.
 */
package com.elbebex.ad.outer.config;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.adsdk.config.AbstractAdsConfig;
import com.elbebex.adsdk.config.AdStrategyConfig;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.taichi.TaiChiApi;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedsLockDetailOuterAdLiteConfig extends AbstractAdsConfig implements AdStrategyConfig {
    private int adNumPriority = 2;
    private int resptimePriority = 1000;
    private int wholeSwitch = 1;
    // Keyed by ad SDK id: 1 CSJ, 5 GDT, 7 BD, 6 KS
    private HashMap<Integer, Integer> overdueTimes = new HashMap<>();
    /**
     * Strategy JSON per lookup key of the form source + "_" + slotId, such as G_feed_detail_lock;
     * parseConfig fills the F and G entries and loadDefaultStrategy fills one entry for each
     * requested source that has none yet.
     */
    private HashMap<String, String> strategies = new HashMap<>();
    private String feedDetail;
    private String sdkPriorityDetail;
    private int detailAdNumOnly = 2;
    private int oneToMultiDetailNum = 2;
    private int respTimeTotal = 3000;

    public FeedsLockDetailOuterAdLiteConfig(Context context) {
        super(context);
        // Seeds both strategy strings so getStrategy and loadDefaultStrategy have values even if
        // no config has been parsed; each is a JSON array of levels with an ecpm, a ratios list
        // and an adStrategy list whose entries carry di, src and an optional count.
        feedDetail = "[{\"level\":1,\"ecpm\":30,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B1\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G1\"},{\"src\":\"W\"}]},\n" +
                " {\"level\":2,\"ecpm\":20,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B2\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G2\"},{\"di\":\"YOUR_AD_UNIT_ID_03\",\"src\":\"C2\"},{\"src\":\"W\"}]},\n" +
                " {\"level\":3,\"ecpm\":10,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B3\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G3\"},{\"src\":\"W\"}]},\n" +
                " {\"level\":4,\"ecpm\":6,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B4\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G4\"},{\"di\":\"YOUR_AD_UNIT_ID_04\",\"src\":\"C4\"},{\"src\":\"W\"}]}]";
        sdkPriorityDetail = "[{\"level\":1,\"ecpm\":20,\"ratios\":[1,1,1,1],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_05\",\"src\":\"C\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_06\",\"src\":\"G\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_07\",\"src\":\"B\"}]}]";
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
        // Each optInt falls back to the same value as the field initialiser, so a key missing from
        // a later config restores the built-in default rather than keeping the previously parsed
        // value.
        wholeSwitch = json.optInt("whole_switch", 1);
        adNumPriority = json.optInt("adnum_priority", 2);
        detailAdNumOnly = json.optInt("detailadnum_only", 2);
        oneToMultiDetailNum = json.optInt("onetomulti_detail_num", 2);
        resptimePriority = json.optInt("resptime_priority", 1000);
        respTimeTotal = json.optInt("resptime_total", 3000);
        int overdueCsj = json.optInt("overdue_onlycsj", 55);
        int overdueGdt = json.optInt("overdue_onlygdt", 55);
        int overdueBd = json.optInt("overdue_onlybd", 25);
        int overdueKs = json.optInt("overdue_onlyks", 25);
        // A later parse replaces these four values in place, so this method never puts any other
        // key into the map.
        overdueTimes.put(1, overdueCsj);
        overdueTimes.put(5, overdueGdt);
        overdueTimes.put(7, overdueBd);
        overdueTimes.put(6, overdueKs);

        // An empty result selects the plain feed_detail key. Example: if the value is "a" and the
        // config has feed_detail_a, that string is used; if the config has no such key,
        // feed_detail or the default below is used instead.
        String userType = TaiChiApi.getString("V1_LSKEY_85034", "");
        if (TextUtils.isEmpty(userType) || !json.has("feed_detail_" + userType)) {
            feedDetail = json.optString("feed_detail",
                    "[{\"level\":1,\"ecpm\":30,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B1\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G1\"},{\"src\":\"W\"}]},\n" +
                    " {\"level\":2,\"ecpm\":20,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B2\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G2\"},{\"di\":\"YOUR_AD_UNIT_ID_03\",\"src\":\"C2\"},{\"src\":\"W\"}]},\n" +
                    " {\"level\":3,\"ecpm\":10,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B3\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G3\"},{\"src\":\"W\"}]},\n" +
                    " {\"level\":4,\"ecpm\":6,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B4\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G4\"},{\"di\":\"YOUR_AD_UNIT_ID_04\",\"src\":\"C4\"},{\"src\":\"W\"}]}]");
        } else {
            feedDetail = json.optString("feed_detail_" + userType,
                    "[{\"level\":1,\"ecpm\":30,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B1\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G1\"},{\"src\":\"W\"}]},\n" +
                    " {\"level\":2,\"ecpm\":20,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B2\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G2\"},{\"di\":\"YOUR_AD_UNIT_ID_03\",\"src\":\"C2\"},{\"src\":\"W\"}]},\n" +
                    " {\"level\":3,\"ecpm\":10,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B3\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G3\"},{\"src\":\"W\"}]},\n" +
                    " {\"level\":4,\"ecpm\":6,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B4\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G4\"},{\"di\":\"YOUR_AD_UNIT_ID_04\",\"src\":\"C4\"},{\"src\":\"W\"}]}]");
        }
        sdkPriorityDetail = json.optString("sdk_priority_detail",
                "[{\"level\":1,\"ecpm\":20,\"ratios\":[1,1,1,1],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_05\",\"src\":\"C\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_06\",\"src\":\"G\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_07\",\"src\":\"B\"}]}]");
        // Only the G and F entries are refreshed here; an entry that loadDefaultStrategy added for
        // another source stays as it was.
        strategies.put("G_feed_detail_lock", sdkPriorityDetail);
        strategies.put("F_feed_detail_lock", feedDetail);
    }

    /**
     * Looks up the instance of this class held by ConfigManager for the application context.
     */
    public static FeedsLockDetailOuterAdLiteConfig getInstance() {
        return ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(FeedsLockDetailOuterAdLiteConfig.class);
    }

    @Override
    public int getPriorityCacheSize(String slotId, String adSdkName) {
        // The slot id is ignored: source G gets adNumPriority and every other source gets
        // detailAdNumOnly, floored at 1. For example, a configured adnum_priority of 0 still
        // yields 1 for G.
        return Math.max(1, TextUtils.equals(adSdkName, "G") ? adNumPriority : detailAdNumOnly);
    }

    @Override
    public int getPriorityDelayTime() {
        return resptimePriority;
    }

    @Override
    public int getOneToMultiNum(String slotId) {
        // The slot id is ignored; a configured value of 0 or below yields 1.
        return Math.max(1, oneToMultiDetailNum);
    }

    @Override
    public double getHighWeight() {
        // Fixed weight, not read from the config, unlike FeedsOuterAdConfig, which takes it from
        // threetosix_ratio.
        return 2.5;
    }

    @Override
    public boolean isNormalUseHighClose() {
        return false;
    }

    @Override
    public String getStrategy(String slotId, String adSdkName) {
        // Runs before the map lookup so that the requested source has its default entry in place.
        loadDefaultStrategy(adSdkName);
        // Example: slotId feed_detail_lock with source G reads G_feed_detail_lock, the
        // sdk_priority_detail string stored by parseConfig or by loadDefaultStrategy.
        String strategy = strategies.get(adSdkName + "_" + slotId);
        if (!TextUtils.isEmpty(strategy)) {
            return strategy;
        }
        // Reached when the key has no entry or an empty string, for instance a source that has no
        // default case in loadDefaultStrategy; the text matches the default feed_detail value.
        return "[{\"level\":1,\"ecpm\":30,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B1\",\"count\":\"1\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G1\"},{\"src\":\"W\"}]},\n" +
                " {\"level\":2,\"ecpm\":20,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B2\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G2\"},{\"di\":\"YOUR_AD_UNIT_ID_03\",\"src\":\"C2\"},{\"src\":\"W\"}]},\n" +
                " {\"level\":3,\"ecpm\":10,\"ratios\":[3333,3333,3333],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B3\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G3\"},{\"src\":\"W\"}]},\n" +
                " {\"level\":4,\"ecpm\":6,\"ratios\":[2000,2000,2000,2000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_01\",\"src\":\"B4\"},{\"di\":\"YOUR_AD_UNIT_ID_02\",\"src\":\"G4\"},{\"di\":\"YOUR_AD_UNIT_ID_04\",\"src\":\"C4\"},{\"src\":\"W\"}]}]";
    }

    @Override
    public int getWholeSwitch(String slotId) {
        return wholeSwitch;
    }

    @Override
    public long getOverdueTime(int adSdkId) {
        // True only if no parse has run, since parseConfig always puts all four ids; the fallback
        // values match the parse defaults.
        if (overdueTimes.size() <= 0) {
            overdueTimes.put(1, 55);
            overdueTimes.put(5, 55);
            overdueTimes.put(7, 25);
            overdueTimes.put(6, 25);
        }
        // The value is returned as stored, with no unit conversion; only ids 1, 5, 7 and 6 are
        // ever put in the map.
        return overdueTimes.get(adSdkId);
    }

    @Override
    public long getTotalResponseTime() {
        return respTimeTotal;
    }

    // Each requested source gets its default strategy filled in if its key has no entry yet.
    private void loadDefaultStrategy(String source) {
        if (strategies.containsKey(source + "_feed_detail_lock")) {
            return;
        }
        // B, C, D and E each get a single-level strategy with one adStrategy entry and a count of
        // 2, stored only under that source's feed_detail_lock key.
        switch (source) {
            case "B":
                final String strategyB = "[{\"level\":1,\"ecpm\":15,\"ratios\":[1],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_08\",\"src\":\"C\",\"count\":\"2\"}]}]";
                strategies.put("B_feed_detail_lock", strategyB);
                break;
            case "C":
                final String strategyC = "[{\"level\":1,\"ecpm\":15,\"ratios\":[1],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_09\",\"src\":\"G\",\"count\":\"2\"}]}]";
                strategies.put("C_feed_detail_lock", strategyC);
                break;
            case "D":
                final String strategyD = "[{\"level\":1,\"ecpm\":15,\"ratios\":[1],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_10\",\"src\":\"B\",\"count\":\"2\"}]}]";
                strategies.put("D_feed_detail_lock", strategyD);
                break;
            case "E":
                final String strategyE = "[{\"level\":1,\"ecpm\":15,\"ratios\":[1],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_11\",\"src\":\"K\",\"count\":\"2\"}]}]";
                strategies.put("E_feed_detail_lock", strategyE);
                break;
            case "F":
                // F and G copy whatever strings the fields hold at that moment, either parsed or
                // from the constructor, rather than fixed text.
                strategies.put("F_feed_detail_lock", feedDetail);
                break;
            case "G":
                final String strategyG = sdkPriorityDetail;
                strategies.put("G_feed_detail_lock", strategyG);
                break;
        }
    }
}
