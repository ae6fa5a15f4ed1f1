/*
 * Holds ad-loading settings for a security-check feed slot, parsed from a JSON config on both load
 * and update by parseConfig. Unlike the other feed configs, it serves one parallel strategy string
 * for every slot and source and tracks expiry only for ids 1 and 5. The getters only read the
 * parsed fields.
 */
package com.elbebex.ad.outer.config;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.adsdk.config.AbstractAdsConfig;
import com.elbebex.adsdk.config.AdStrategyConfig;
import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedsSecurityCheckAdConfig extends AbstractAdsConfig implements AdStrategyConfig {
    private int wholeSwitch = 0;
    // Keyed by ad SDK id: 1 CSJ, 5 GDT
    private HashMap<Integer, Integer> overdueTimes = new HashMap<>();
    private String parallelStrategy;
    private int oneToMultiNum = 2;
    /**
     * Holds 3000 until the first parse; parseConfig then falls back to 5000 when resptime_total is
     * missing.
     */
    private int respTimeTotal = 3000;

    public FeedsSecurityCheckAdConfig(Context context) {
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
        wholeSwitch = json.optInt("whole_switch", 0);
        oneToMultiNum = json.optInt("onetomulti_num", 2);
        respTimeTotal = json.optInt("resptime_total", 5000);
        // The parse defaults are 120 for each id, while getOverdueTime's empty-map fallback uses
        // 55.
        int overdueCSJ = json.optInt("overdue_csj", 120);
        int overdueGDT = json.optInt("overdue_gdt", 120);
        overdueTimes.put(1, overdueCSJ);
        overdueTimes.put(5, overdueGDT);
        // The default strategy has three levels whose ecpm values descend 2500, 1000, 500; the
        // first two split 5000/5000 across a G and a C entry, and the third gives 10000 to G3
        // alone.
        parallelStrategy = json.optString("parallel_strategy", "[{\"ecpm\":2500,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_18\",\"src\":\"G1\"},{\"di\":\"YOUR_AD_UNIT_ID_19\",\"src\":\"C1\"}]},{\"ecpm\":1000,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_18\",\"src\":\"G2\"},{\"di\":\"YOUR_AD_UNIT_ID_20\",\"src\":\"C2\"}]},{\"ecpm\":500,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_18\",\"src\":\"G3\"}]}]");
    }

    public static FeedsSecurityCheckAdConfig getInstance() {
        return ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(FeedsSecurityCheckAdConfig.class);
    }


    @Override
    public int getOneToMultiNum(String slotId) {
        return Math.max(1, oneToMultiNum);
    }


    @Override
    public String getStrategy(String slotId, String adSdkName) {
        // Slot and source are ignored; an empty or null string, as before any parse, falls back to
        // the same default text.
        if (!TextUtils.isEmpty(parallelStrategy)) {
            return parallelStrategy;
        }
        return "[{\"ecpm\":2500,\"level\":1,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_18\",\"src\":\"G1\"},{\"di\":\"YOUR_AD_UNIT_ID_19\",\"src\":\"C1\"}]},{\"ecpm\":1000,\"level\":2,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_18\",\"src\":\"G2\"},{\"di\":\"YOUR_AD_UNIT_ID_20\",\"src\":\"C2\"}]},{\"ecpm\":500,\"level\":3,\"ratios\":[10000],\"adStrategy\":[{\"di\":\"YOUR_AD_UNIT_ID_18\",\"src\":\"G3\"}]}]";
    }

    @Override
    public int getWholeSwitch(String slotId) {
        return wholeSwitch;
    }

    @Override
    public long getOverdueTime(int adSdkId) {
        // True only before any parse; afterwards ids 1 and 5 are the only keys.
        if (overdueTimes.size() <= 0) {
            overdueTimes.put(1, 55);
            overdueTimes.put(5, 55);
        }
        return overdueTimes.get(adSdkId);
    }

    @Override
    public long getTotalResponseTime() {
        return respTimeTotal;
    }
}
