/*
 * Helpers for the mine install list. They read the installopt_mine config for how many apps to
 * show and how many times to flash, send one analytics event per listed download, load an icon
 * straight from an apk file, and log at a level picked from the zloglevel setting. Both config
 * readers fall back to 3 when the config is absent or reading it throws.
 */
package com.elbebex.settings.widget.mineinstall.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elbebex.core.Analytics;
import com.elbebex.core.ConfigStore;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.downloadnewguideinstall.DownloadInfo;
import com.elbebex.core.downloadnewguideinstall.GuideInstallStore;
import com.elbebex.settings.widget.mineinstall.model.AppInstallItem;

import framework.core.util.Logger;
import framework.core.app.AppContextHolder;

import java.util.List;

import org.json.JSONObject;

public class MineInstallUtil {
    /**
     * Sends the event named dc with the download serialized by GuideInstallStore.toJson. A null
     * download sends nothing, while a null JSON result still goes to Analytics and only the log
     * line is skipped.
     */
    private static void reportInstall(String dc, DownloadInfo data) {
        GuideInstallStore studio = new GuideInstallStore();
        if (data != null) {
            JSONObject info = GuideInstallStore.toJson(data);
            if (info != null) {
                log("dc = " + dc + ",json  = " + info.toString());
            }
            Analytics.onEvent(dc, info);
        }
    }

    /**
     * Returns the raw run count, which FlashTextView turns into a repeat count by subtracting one.
     * For example, highlight 3 gives one run plus two repeats.
     */
    public static int getMaxFlashToShow() {
        int value = 3;
        try {
            JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("installopt_mine");
            if (config != null) {
                value = config.optInt("highlight", 3);
                log("getMaxFlashToShow " + value);
            }
        } catch (Exception e) {
            Logger.error(e);
            log("getMaxFlashToShow default" + value);

        }
        return value;
    }

    /**
     * Null or empty lists report nothing; otherwise each item yields one event, so four items send
     * four events.
     */
    public static void reportInstallList(String dc, List<AppInstallItem> items) {
        if ((items != null) && (!items.isEmpty())) {
            for (AppInstallItem item : items) {
                reportInstall(dc, item.getDownloadInfo());
            }
        }
    }

    /**
     * The adapter uses this as its row cap, so with no config or no appnum key at most 3 apps are
     * shown.
     */
    public static int getMaxAppsToShow() {
        int value = 3;
        try {
            JSONObject config = ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig("installopt_mine");
            if (config != null) {
                value = config.optInt("appnum", 3);
                log("getMaxAppsToShow " + value);
            }
        } catch (Exception e) {
            Logger.error(e);
            log("getMaxAppsToShow default " + value);
        }
        return value;
    }

    /**
     * when loadIcon error return null
     */
    public static Drawable loadApkIcon(Context context, String apkPath) {
        PackageManager mPkManager = context.getPackageManager();
        try {
            // Parses the archive file itself rather than an installed package, so the icon can
            // come from an apk that has only been downloaded.
            PackageInfo packageInfo = mPkManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                /* point the archive's paths at the apk so its resources can be loaded */
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                try {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to
                    // fall back to null.
                    return appInfo.loadIcon(mPkManager);
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }
        } catch (Exception npe) {
            Logger.error(npe);
        }
        return null;
    }

    public static void log(String text) {
        // Any value other than exactly "i", including the default "d", logs at debug.
        String zlog = ConfigStore.getInstance().getString("zloglevel", "d");
        if ("i".equals(zlog)) {
            Logger.info("mineinstall " + text);
        } else {
            Logger.debug("mineinstall " + text);
        }
    }
}
