/*
 * Whether the app has a screen in the foreground: it counts the app's started activities through
 * the Application's lifecycle callbacks (registered by the Application with register).
 */
package com.elbebex.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private int startedCount;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * A new Application is a new process, with no screen started yet.
     */
    public void register(Application app) {
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
