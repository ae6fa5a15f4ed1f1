/*
 * Decides whether to show the install-complete popup when a package is added or replaced and, if
 * so, starts the popup activity in this app with the package name. Checks run in order: global
 * enablement, action, interval since the last show, daily count, whitelist. Each check passed logs
 * its own event, so the event counts show where candidates drop out.
 */
package com.elbebex.core.downloadnewguideinstall.completeinstall;

import android.content.Intent;
import android.text.TextUtils;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * For pop up the complete install message when some other app is installed
 */

public class CompleteInstallPop {
    private static final List<String> popActions = Arrays.asList(
                Intent.ACTION_PACKAGE_ADDED,
                Intent.ACTION_PACKAGE_REPLACED
    );

    /**
     * Read once, when the singleton is created.
     */
    private CompleteInstallConfig config = CompleteInstallConfig.getInstance();

    private CompleteInstallPop() {

    }

    public static CompleteInstallPop getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void handleInstallBroadcast(Intent intent) {
        if (!CompleteInstallPrefs.isPopEnabled()) {
            return;
        }
        String action = intent.getAction();
        String data = intent.getDataString();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String pkName = data.substring(data.indexOf(":") + 1, data.length());
        if (!TextUtils.isEmpty(action) && popActions.contains(action)) {
            CompleteInstallPrefs.logEvent("installfinishpop_trigger");
            if (shouldShowPop(pkName)) {
                // The explicit package and custom action keep the launch inside this app. NEW_TASK
                // is required because the activity is started from the application context, not
                // from an activity. A launch failure is only logged.
                Intent intentToShow = new Intent();
                intentToShow.setPackage(AppContextHolder.getAppContext().getPackageName());
                intentToShow.setAction("com.elbebex.wifitools.appwall.completeinstallpop.ACTION.ACTION_SHOW");
                intentToShow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentToShow.putExtra("pkg", pkName);
                try {
                    AppContextHolder.getAppContext().startActivity(intentToShow);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
    }

    private boolean shouldShowPop(String pkg) {
        if (!isTimeToShow()) {
            return false;
        }

        CompleteInstallPrefs.logEvent("installfinishpop_fretime");
        if (!isFrequencyAllowed()) {
            return false;
        }
        CompleteInstallPrefs.logEvent("installfinishpop_frenumber");

        if (CompleteInstallPrefs.isInWhitelist(pkg)) {
            return false;
        }
        CompleteInstallPrefs.logEvent("installfinishpop_whitelist");
        return true;
    }

    /**
     * A stored date of 0 means no show has been recorded, so the result is true. Otherwise it is
     * true only when strictly more than freTime has passed: with 60 minutes, a show 61 minutes ago
     * allows it and one exactly 60 minutes ago does not.
     */
    private boolean isTimeToShow() {
        long lastShowDate = CompleteInstallPrefs.getShowDate();
        Logger.log("Get show date in SP = " + (new Date(lastShowDate)));
        if (lastShowDate > 0) {
            long freMillis = config.getFreTimeMillis();
            long passedMillis = System.currentTimeMillis() - lastShowDate;
            if (passedMillis > freMillis) {
                Logger.log("isTimeToShow true ");
                return true;
            } else {
                Logger.log("isTimeToShow false ");
                return false;
            }
        } else {
            Logger.log("isTimeToShow true, the showdate is " + lastShowDate);
            return true;
        }
    }

    /**
     * On the same calendar day as the last show, the popup is allowed while today's count is below
     * fre_number. On a different day the count resets to 0 and the popup is allowed if fre_number
     * is above 0. A stored date of 0 maps to 1970, so the first use takes the reset path.
     */
    private boolean isFrequencyAllowed() {
        long lastShowDate = CompleteInstallPrefs.getShowDate();
        int freNum = config.getFreNumber();
        if (CompleteInstallPrefs.isSameDay(new Date(lastShowDate), new Date())) {
            return CompleteInstallPrefs.getShowTimes() < freNum;
        } else {
            CompleteInstallPrefs.setShowTimes(0);
            //不同天时，如果频次不为0，则清0之后显示
            return freNum > 0;
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates the instance exactly once.
     */
    private static final class SingletonHolder {
        private static final CompleteInstallPop INSTANCE = new CompleteInstallPop();
    }
}
