/*
 * Window helpers of an activity: full screen on and off, and setting or clearing window flags.
 */
package com.raltarel.core.android;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtils {
    public static void enterFullScreen(Activity activity) {
        setWindowFlags(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN, true);
    }

    public static void exitFullScreen(Activity activity) {
        setWindowFlags(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN, false);
    }

    public static void setWindowFlags(Activity activity, int flags, boolean on) {
        if (on) {
            activity.getWindow().addFlags(flags);
        } else {
            activity.getWindow().clearFlags(flags);
        }
    }
}
