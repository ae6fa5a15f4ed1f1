/*
 * Follows the app's activities from app start: whether one of them is started (the app is in the
 * foreground) or resumed, and tells the feed exposure monitor of each activity that comes to the top.
 */
package com.elbebex.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elbebex.feed.exposure.FeedExposureMonitor;

import framework.core.app.AppContextHolder;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppStateMonitor instance;
    private int startedCount;
    private int resumedCount;

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    public boolean isAppOnResume() {
        return resumedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        FeedExposureMonitor.getInstance().onTargetChanged(activity.getClass().getName());
        FeedExposureMonitor.getInstance().scheduleStayCheck();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount = Math.max(0, resumedCount - 1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
