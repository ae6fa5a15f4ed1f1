/*
 * Counts started activities through an Application lifecycle callback and notifies a SwitchSupport
 * on every activity resume and when the count drops to zero or below. The constructor only builds
 * the callback. registerCallbacks and unregisterCallbacks attach and detach it on the application
 * from AppContextHolder, so nothing is counted until registerCallbacks runs.
 */
package com.zennora.connect.utils.outer;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

public class BackgroundWatcher {
    /**
     * Stays null when the SwitchSupport is null or the SDK is below 14; register and unregister
     * then do nothing.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Net number of started minus stopped activities, changed only from lifecycle callbacks.
     */
    private int activityCount = 0;

    public BackgroundWatcher(final SwitchSupport switchSupport) {
          if (switchSupport == null) {
              Logger.debug("dispatchIntervalCheckMsg mSwitchSupport == null" + activityCount, new Object[0]);
              return;
          }

        if (lifecycleCallbacks == null && Build.VERSION.SDK_INT >= 14) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // A negative count is reset to 0 before incrementing, so a stop seen without
                    // its matching start does not hold the count down. A count of -1 becomes 0,
                    // then 1.
                    if (activityCount <= 0) {
                        activityCount = 0;
                    }

                    activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (switchSupport != null) {
                        // Called on every activity resume, not only when the app returns from
                        // background.
                        switchSupport.onResumed();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                    // With two activities started the count is 2. Stopping both brings it to 0,
                    // and onBackground fires once at the second stop. While the count stays at or
                    // below 0, each further stop calls onBackground again.
                    activityCount--;
                    Logger.debug("dispatchIntervalCheckMsg mActivityCount == " + activityCount, new Object[0]);

                    if (activityCount <= 0 && switchSupport != null) {
                        Logger.debug("dispatchIntervalCheckMsg on background", new Object[0]);
                        switchSupport.onBackground();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
        }
    }

    public void unregisterCallbacks() {
        if (lifecycleCallbacks != null) {
            AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
    public void registerCallbacks() {
        if (lifecycleCallbacks != null) {
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
