/*
 * Takes the package broadcasts that belong to the app's own guided installs: an added or replaced
 * package that has a tracked download record is handled here, so the install-complete popup for
 * other apps' installs does not show for it.
 */
package com.elbebex.core.downloadnewguideinstall.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.elbebex.core.downloadnewguideinstall.GuideInstallStore;

import framework.core.app.AppContextHolder;

public class DownloadInstallHandler {
    private static final DownloadInstallHandler INSTANCE = new DownloadInstallHandler();
    private final GuideInstallStore store = new GuideInstallStore();

    public static DownloadInstallHandler getInstance() {
        return INSTANCE;
    }

    public boolean handle(Intent intent) {
        String action = intent.getAction();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(action) && !Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            return false;
        }
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        return !TextUtils.isEmpty(pkg)
                && store.findByPackage(AppContextHolder.getAppContext(), pkg) != null;
    }
}
