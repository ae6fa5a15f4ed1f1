/*
 * The app's foreground state as the feed asks for it; AppForeground counts the started screens.
 */
package com.elbebex.core;

public class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isAppForeground() {
        return AppForeground.getInstance().isAppForeground();
    }
}
