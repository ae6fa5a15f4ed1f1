/*
 * Lazily reads two remote JSON config blocks through ConfigManager, "wnkConnectedWindow" and
 * "dataCenter", and caches the text, URL, version and reminder flags they hold in static fields
 * for the rest of the process. Each getter reads the config only while its cache is unset. The
 * string getters treat empty as unset, the version treats any negative as unset, and the reminder
 * flags are fixed once their AtomicBoolean is created. Failures fall back to a default and are
 * logged, and every getter logs the value it returns. CardSettings builds its preference key from
 * getDataCenterVersion when that class is loaded.
 */
package com.zennora.connect.mastercard;

import android.text.TextUtils;

import com.elbebex.core.config.ConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import framework.core.util.Logger;
import framework.core.app.AppContextHolder;

public class CardConfig {
    private static String connectedUrl;
    private static String connectedText;
    /**
     * 数据中心版本
     */
    private static int dataCenterVersion = -1;
    /**
     * 是否弹数据中心window
     */
    private static AtomicBoolean dataCenterReminder;

    /**
     * Null until isConnectedReminder first runs; after that it is never re-read, even if the
     * remote config changes.
     */
    private static AtomicBoolean connectedReminder;
    /**
     * 数据中心链接
     */
    private static String dataCenterUrl;

    /**
     * 获取连接成功页运营活动文案
     */
    public static String getText(String defaultText) {
        // The config is read only while nothing non-empty is cached, so an empty "text" in the
        // config leads to a fresh read on every call.
        if (TextUtils.isEmpty(connectedText)) {
            // An empty default returns "" even when the config holds text, and nothing is cached,
            // so a later call with a real default still reads the config.
            if (TextUtils.isEmpty(defaultText)) {
                return "";
            }

            try {
                JSONObject jsonObject = ConfigManager.getInstance(AppContextHolder.getAppContext()).getJson("wnkConnectedWindow");
                // optString falls back to defaultText only when the key is absent, and a missing
                // block also yields defaultText; for example, block {"text":"Hi"} with default
                // "Go" caches "Hi".
                connectedText = (jsonObject != null) ? jsonObject.optString("text", defaultText) : defaultText;
            } catch (Exception e) {
                Logger.log(e);
                connectedText = defaultText;
            }
        }

        Logger.log("xxxx....getText_56358  : " + connectedText);
        return connectedText;
    }

    /**
     * 获取连接成功页运营活动链接
     */
    public static String getConnectedUrl() {
        // Uses the same empty-means-unset rule as getText, but the fallback is the built-in URL
        // rather than a caller's default.
        if (TextUtils.isEmpty(connectedUrl)) {
            try {
                JSONObject jsonObject = ConfigManager.getInstance(AppContextHolder.getAppContext()).getJson("wnkConnectedWindow");
                connectedUrl = (jsonObject != null) ? jsonObject.optString("url", "https://offers.example/apply/flow_v9/index.html?utm_source=A0008&utm_campaign=connectedWindow&product=apply_27&v=t14_u27&nCuccHpDialogAB=100&nLoginAB=100") : "https://offers.example/apply/flow_v9/index.html?utm_source=A0008&utm_campaign=connectedWindow&product=apply_27&v=t14_u27&nCuccHpDialogAB=100&nLoginAB=100";
            } catch (Exception e) {
                Logger.log(e);
                connectedUrl = "https://offers.example/apply/flow_v9/index.html?utm_source=A0008&utm_campaign=connectedWindow&product=apply_27&v=t14_u27&nCuccHpDialogAB=100&nLoginAB=100";
            }
        }

        Logger.log("xxxx....getUrl_56358 : " + connectedUrl);
        return connectedUrl;
    }

    /**
     * 获取数据中心版本
     */
    public static int getDataCenterVersion() {

        // -1 marks the version as not read. Because the catch leaves it unchanged, a failed read
        // returns -1 and the next call tries again, while a missing block or key caches 0.
        if (dataCenterVersion < 0) {
            try {
                JSONObject jsonObject = ConfigManager.getInstance(AppContextHolder.getAppContext()).getJson("dataCenter");
                dataCenterVersion = (jsonObject != null) ? jsonObject.optInt("version", 0) : 0;
            } catch (Exception e) {
                Logger.log(e);
            }
        }

        Logger.log("xxxx....getVer_56215  : " + dataCenterVersion);
        return dataCenterVersion;
    }

    /**
     * 是否弹数据中心window
     */
    public static boolean isDataCenterReminder() {
        // Once set, the flag is never re-read, and an exception still caches false, unlike
        // getDataCenterVersion, which retries after a failure.
        if (dataCenterReminder == null) {
            try {
                JSONObject jsonObject = ConfigManager.getInstance(AppContextHolder.getAppContext()).getJson("dataCenter");
                int reminderConfig = (jsonObject != null) ? jsonObject.optInt("reminder", 0) : 0;
                // Only exactly 1 turns the reminder on; 0, 2 or a missing key all give false.
                dataCenterReminder = new AtomicBoolean(reminderConfig == 1);
            } catch (Exception e) {
                Logger.log(e);
                dataCenterReminder = new AtomicBoolean(false);
            }
        }

        Logger.log("xxxx....isReminder_56215  : " + dataCenterReminder.get());
        return dataCenterReminder.get();
    }

    /**
     * 是否弹连接成功页运营活动window
     */
    public static boolean isConnectedReminder() {
        if (connectedReminder == null) {
            try {
                JSONObject jsonObject = ConfigManager.getInstance(AppContextHolder.getAppContext()).getJson("wnkConnectedWindow");
                int reminderConfig = (jsonObject != null) ? jsonObject.optInt("reminder", 0) : 0;
                connectedReminder = new AtomicBoolean(reminderConfig == 1);
            } catch (Exception e) {
                Logger.log(e);
                connectedReminder = new AtomicBoolean(false);
            }
        }

        Logger.log("xxxx....isReminder_56358  : " + connectedReminder.get());
        return connectedReminder.get();
    }

    /**
     * 获取数据中心链接
     */
    public static String getDataCenterUrl() {
        // Works like getConnectedUrl but reads the "dataCenter" block, and its built-in URL is
        // used both when the block or key is missing and when reading throws.
        if (TextUtils.isEmpty(dataCenterUrl)) {
            try {
                JSONObject jsonObject = ConfigManager.getInstance(AppContextHolder.getAppContext()).getJson("dataCenter");
                dataCenterUrl = (jsonObject != null) ? jsonObject.optString("url", "https://offers.example/apply/flow_v9/index.html?utm_source=A0008&utm_campaign=dataCenter&v=t14_u27") : "https://offers.example/apply/flow_v9/index.html?utm_source=A0008&utm_campaign=dataCenter&v=t14_u27";
            } catch (Exception e) {
                Logger.log(e);
                dataCenterUrl = "https://offers.example/apply/flow_v9/index.html?utm_source=A0008&utm_campaign=dataCenter&v=t14_u27";
            }
        }

        Logger.log("xxxx....getUrl_56215 : " + dataCenterUrl);
        return dataCenterUrl;
    }
}
