/*
 * Tells whether one of the app's activities is started, by counting activity starts and stops
 * from the moment the instance is made at app start.
 */
package com.elbebex.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import framework.core.app.AppContextHolder;

public class AppForeground implements Application.ActivityLifecycleCallbacks {
    private static AppForeground instance;
    private Application application;
    private int started;

    /**
     * One instance per Application: a new Application is a new process, with no activity started.
     */
    public static synchronized AppForeground getInstance() {
        Application app = AppContextHolder.getApplication();
        if (instance == null || instance.application != app) {
            instance = new AppForeground();
            instance.application = app;
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isAppForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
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
