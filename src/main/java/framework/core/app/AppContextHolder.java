/*
 * Holds the Application for code that has no Context at hand, and is the door to the app's message
 * bus (MessageCenter): listeners added here get the messages dispatched here, on the main thread.
 */
package framework.core.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Message;

import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;
import framework.core.util.Logger;

public final class AppContextHolder {
    private static Application application;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    public static MessageCenter getObsever() {
        return MessageCenter.getInstance();
    }

    public static void dispatch(Message msg) {
        MessageCenter.dispatch(msg);
    }

    public static void addListener(MessageHandler handler) {
        MessageCenter.addListener(handler);
    }

    public static void removeListener(MessageHandler handler) {
        MessageCenter.removeListener(handler);
    }
}
