/*
 * Holds remotely delivered ad settings for a feed placement and answers the AdStrategyConfig
 * queries from them. The config framework hands a JSON object to onLoad or onUpdate, and both run
 * parseJson to refresh the fields. The getters then read those fields, switching to the "sole"
 * variants when the tab id is "feed_tab_mine_big". getInstance fetches the shared instance from
 * ConfigManager or builds a fresh one that holds only the field defaults. overdueMap is the one
 * piece of derived state: parseJson rewrites its entries, and getOverdueTime seeds it when nothing
 * has been parsed yet.
 */
package com.elbebex.ad.outer.config;

import android.content.Context;

import com.elbebex.adsdk.config.AbstractAdsConfig;
import com.elbebex.adsdk.config.AdStrategyConfig;
import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class FeynmanAdConfig extends AbstractAdsConfig implements AdStrategyConfig {
    private int wholeSwitch = 0;
    private int csjOverdue = 120;
    private int gdtOverdue = 120;
    private String parallelStrategy = "[{\"ecpm\":4500,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G1\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_2\",\"src\":\"C1\",\"style\":\"F\"}]},{\"ecpm\":2000,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G2\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_3\",\"src\":\"C2\",\"style\":\"F\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G3\",\"style\":\"F\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G4\",\"style\":\"F\"}]}]";
    private String parallelStrategySole = "[{\"ecpm\":4500,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G1\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_5\",\"src\":\"C1\",\"style\":\"F\"}]},{\"ecpm\":2000,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G2\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_6\",\"src\":\"C2\",\"style\":\"F\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G3\",\"style\":\"F\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G4\",\"style\":\"F\"}]}]";
    private String leisureWord = "收到1条免费福利信息！";
    private int oneToMultiNum = 8;
    private int oneToMultiNumSole = 2;
    private int respTimeTotal = 5000;
    /**
     * Maps a source code to its overdue value. parseJson writes keys 1 and 5, and getOverdueTime
     * fills keys 1, 5 and 2 with 120 while the map is still empty.
     */
    private HashMap<Integer, Integer> overdueMap = new HashMap<>();

    @Override
    public boolean isNormalUseHighClose() {
        return false;
    }

    @Override
    public double getHighWeight() {
        return 2.5d;
    }

    @Override
    public int getOneToMultiNum(String tabId) {
        // Both counts are clamped to at least 1, so a config value of 0 or -3 still yields 1. With
        // the defaults, "feed_tab_mine_big" gets 2 and any other tab, including null, gets 8.
        return "feed_tab_mine_big".equals(tabId) ? Math.max(1, this.oneToMultiNumSole) : Math.max(1, this.oneToMultiNum);
    }

    @Override
    public String getParallelStrategy(String tabId, String pageNo) {
        // pageNo is not consulted; only the tab id chooses between the two strategy strings.
        return "feed_tab_mine_big".equals(tabId) ? this.parallelStrategySole : this.parallelStrategy;
    }

    public FeynmanAdConfig(Context context) {
        super(context);
    }

    public static FeynmanAdConfig getInstance() {
        FeynmanAdConfig ins = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(FeynmanAdConfig.class);
        // When the manager has no instance, a new one is built here, and it carries only the field
        // initial values until parseJson is called on it.
        return ins == null ? new FeynmanAdConfig(AppContextHolder.getAppContext()) : ins;
    }

    @Override
    public int getPriorityDelayTime() {
        return 1000;
    }

    @Override
    public int getPriorityCacheSize(String ecpmData, String slotStrategy) {
        return 1;
    }

    @Override
    protected void onLoad(JSONObject config) {
        parseJson(config);
    }

    @Override
    protected void onUpdate(JSONObject config) {
        parseJson(config);
    }

    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field exactly as it was.
        if (jsonObject != null) {
            Logger.log("PseudoMineAdConfig json:" + jsonObject);
            // Each key missing from the object resets its field to the same default the field
            // started with, rather than keeping the previously parsed value.
            this.wholeSwitch = jsonObject.optInt("whole_switch", 0);
            jsonObject.optString("funcservice_word", "福利红包");
            this.leisureWord = jsonObject.optString("leisure_word", "收到1条免费福利信息！");
            this.oneToMultiNum = jsonObject.optInt("onetomulti_num", 8);
            this.oneToMultiNumSole = jsonObject.optInt("onetomulti_num_sole", 2);
            this.csjOverdue = jsonObject.optInt("csj_overdue", 120);
            this.gdtOverdue = jsonObject.optInt("gdt_overdue", 120);
            this.respTimeTotal = jsonObject.optInt("resptime_total", 5000);
            this.parallelStrategy = jsonObject.optString("parallel_strategy", "[{\"ecpm\":4500,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G1\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_2\",\"src\":\"C1\",\"style\":\"F\"}]},{\"ecpm\":2000,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G2\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_3\",\"src\":\"C2\",\"style\":\"F\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G3\",\"style\":\"F\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_1\",\"src\":\"G4\",\"style\":\"F\"}]}]");
            this.parallelStrategySole = jsonObject.optString("parallel_strategy_sole", "[{\"ecpm\":4500,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G1\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_5\",\"src\":\"C1\",\"style\":\"F\"}]},{\"ecpm\":2000,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G2\",\"style\":\"F\"},{\"di\":\"AD_SLOT_ID_6\",\"src\":\"C2\",\"style\":\"F\"}]},{\"ecpm\":1000,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G3\",\"style\":\"F\"}]},{\"ecpm\":500,\"level\":4,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_4\",\"src\":\"G4\",\"style\":\"F\"}]}]");
            // The map entries are refreshed after the overdue fields are read, so key 1 takes
            // csj_overdue and key 5 takes gdt_overdue; e.g. gdt_overdue 300 makes
            // getOverdueTime(5) return 300.
            this.overdueMap.put(1, Integer.valueOf(this.csjOverdue));
            this.overdueMap.put(5, Integer.valueOf(this.gdtOverdue));
        }
    }

    @Override
    public int getWholeSwitch(String s) {
        return this.wholeSwitch;
    }

    public String getLeisureWord() {
        return this.leisureWord;
    }

    @Override
    public long getOverdueTime(int src) {
        // Seeding happens only before the first successful parse, since parseJson always leaves
        // keys 1 and 5 in the map.
        if (this.overdueMap.size() <= 0) {
            this.overdueMap.put(1, 120);
            this.overdueMap.put(5, 120);
            this.overdueMap.put(2, 120);
        }
        // Any source without an entry falls back to 120, so getOverdueTime(3) returns 120 both
        // before and after parsing.
        return (long) (this.overdueMap.containsKey(src) ? this.overdueMap.get(src).intValue() : 120);
    }

    @Override
    public long getTotalTimeout() {
        // Widened from the int field, which is 5000 unless resptime_total overrides it.
        return (long) this.respTimeTotal;
    }
}
