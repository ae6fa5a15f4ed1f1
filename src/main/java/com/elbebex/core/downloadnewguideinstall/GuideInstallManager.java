/*
 * Looks up a download task id stored per package name in the push_guideinstall preferences and
 * decides whether that task still counts, deleting stale records as a side effect.
 */
package com.elbebex.core.downloadnewguideinstall;

import com.elbebex.util.AppUtils;

import framework.core.app.AppContextHolder;
import framework.core.prefs.FeedPrefs;

public class GuideInstallManager {
    private static GuideInstallManager instance;
    private GuideInstallStore store;
    private String prefName;

    public GuideInstallManager() {
        store = new GuideInstallStore();
        prefName = "push_guideinstall";
    }

    public static GuideInstallManager getInstance() {
        if (instance == null) {
            instance = new GuideInstallManager();
        }
        return instance;
    }

    /**
     * Returns the record id when its status is 200, and -1 when the record exists but the package
     * is already installed. In every other case it returns 0, deleting the record first if one was
     * found.
     */
    public long queryTaskId(String pkg) {
        long id = FeedPrefs.getLongFromPref(prefName, pkg, 0);
        DownloadInfo info = store.findById(AppContextHolder.getAppContext(), id);
        if (info == null) {
            return 0;
        }
        if (info.getStatus() == 200) {
            return info.getId();
        } else if (AppUtils.isInstalled(AppContextHolder.getAppContext(), pkg)) {
            return -1;
        }

        store.removeRecord(AppContextHolder.getAppContext(), info);
        return 0;
    }
}
