package com.elbebex.core.downloadnewguideinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import framework.core.app.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideInstallManagerTest {
    private final GuideInstallStore store = new GuideInstallStore();

    @Test
    public void findsTheTaskOfADownloadedPackage() throws Exception {
        long id = DownloadRows.insert("com.game", 200, "feed", "game.apk");
        store.markRecord(AppContextHolder.getAppContext(), store.findById(AppContextHolder.getAppContext(), id), "downloadcomplete");

        assertEquals(id, GuideInstallManager.getInstance().queryTaskId("com.game"));
        assertEquals(0, GuideInstallManager.getInstance().queryTaskId("com.unknown"));
    }

    @Test
    public void installedPackageGivesMinusOneAndAStaleRecordIsDeleted() throws Exception {
        long installed = DownloadRows.insert("com.done", 200, "feed", "done.apk");
        long stale = DownloadRows.insert("com.stale", 200, "feed", "stale.apk");
        store.markRecord(AppContextHolder.getAppContext(), store.findById(AppContextHolder.getAppContext(), installed), "x");
        store.markRecord(AppContextHolder.getAppContext(), store.findById(AppContextHolder.getAppContext(), stale), "x");
        DownloadRows.update(installed, "status", 500);
        DownloadRows.update(stale, "status", 500);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.done";
        shadowOf(AppContextHolder.getAppContext().getPackageManager()).installPackage(info);

        assertEquals(-1, GuideInstallManager.getInstance().queryTaskId("com.done"));
        assertEquals(0, GuideInstallManager.getInstance().queryTaskId("com.stale"));
        assertNull(store.findById(AppContextHolder.getAppContext(), stale));
    }
}
