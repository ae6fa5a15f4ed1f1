/*
 * Installed-app and APK-file checks: whether a package is installed, its PackageInfo, whether a
 * downloaded APK exists and can be parsed; and starting an installed app.
 */
package com.elbebex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public final class AppUtils {
    private AppUtils() {
    }

    public static PackageInfo getPackageInfo(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String pkg) {
        return getPackageInfo(context, pkg) != null;
    }

    /**
     * Starts the package's launch activity; a package with no launch intent starts nothing.
     */
    public static void startApp(Context context, String pkg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            context.startActivity(launch);
        }
    }

    public static boolean hasApkFile(Context context, String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isApkFileValid(Context context, String path) {
        return hasApkFile(context, path)
                && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
