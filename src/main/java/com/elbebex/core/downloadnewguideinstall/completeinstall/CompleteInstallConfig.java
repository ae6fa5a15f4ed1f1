/*
 * Holds the install-complete popup settings parsed from remote JSON: a main switch, the minimum
 * minutes between shows, the number of shows per day and a package whitelist. getInstance returns
 * ConfigManager's copy, or a fresh object with defaults when there is none, and onLoad and
 * onUpdate both parse through the same method.
 */
package com.elbebex.core.downloadnewguideinstall.completeinstall;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.core.config.AbstractConfig;
import com.elbebex.core.config.ConfigManager;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CompleteInstallConfig extends AbstractConfig {
    private boolean mainSwitch = false; //总开关
    /**
     * In minutes; getFreTimeMillis converts it, so 60 becomes 3,600,000 ms.
     */
    private int freTime = 60;//频率控制
    private int freNumber = 5;//频率控制
    private List<String> whitelist;//白名单

    public CompleteInstallConfig(Context context) {
        super(context);
    }

    public static CompleteInstallConfig getInstance() {
        CompleteInstallConfig config = ConfigManager.getInstance(AppContextHolder.getAppContext())
                .getConfig(CompleteInstallConfig.class);
        if (config == null) {
            config = new CompleteInstallConfig(AppContextHolder.getAppContext());
        }
        return config;
    }

    /**
     * Several keys are read and their values discarded; only main_switch, fre_time, fre_number and
     * whitelist change fields. A missing key resets its field to the default, and a null object
     * leaves every field unchanged.
     */
    private void parseJson(JSONObject confJson) {
        Logger.log("CompleteInstall confJson" + confJson);
        if (confJson != null) {
            mainSwitch = confJson.optBoolean("main_switch", false);
            confJson.optString("word", "XX\u7684\u7528\u6237\u8fd8\u4f1a\u88c5");

            freTime = confJson.optInt("fre_time", 60);
            confJson.optInt("ad_overdue", 25);
            confJson.optInt("dlad_overdue", 120);
            freNumber = confJson.optInt("fre_number", 5);
            confJson.optInt("close_switch", 1);

            // The whitelist is a comma-separated string: "a, b,,c" gives [a, b, c], with empty
            // items dropped and the rest trimmed. An empty string leaves the previous list
            // unchanged.
            String whitelistStr = confJson.optString("whitelist", "");
            if (!TextUtils.isEmpty(whitelistStr)) {
                if (whitelistStr.contains(",")) {
                    String[] array = whitelistStr.split(",");
                    whitelist = new ArrayList<>();
                    for (String item : array) {
                        if (!TextUtils.isEmpty(item)) {
                            whitelist.add(item.trim());
                        }
                    }
                } else {
                    whitelist = new ArrayList<>();
                    whitelist.add(whitelistStr.trim());
                }
            }
        }
    }

    @Override
    protected void onLoad(JSONObject confJson) {
        parseJson(confJson);
    }

    @Override
    protected void onUpdate(JSONObject confJson) {
        parseJson(confJson);
    }

    public boolean isMainSwitchOn() {
        return mainSwitch;
    }

    public int getFreNumber() {
        return freNumber;
    }

    public long getFreTimeMillis() {
        return TimeUnit.MINUTES.toMillis(freTime);
    }

    /**
     * Null until a non-empty whitelist has been parsed.
     */
    public List<String> getWhitelist() {
        return whitelist;
    }
}
