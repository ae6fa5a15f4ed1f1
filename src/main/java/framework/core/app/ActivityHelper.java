/*
 * Starts an activity from any context without letting a missing target crash the caller.
 */
package framework.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import framework.core.util.Logger;

public class ActivityHelper {
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("start activity failed: " + e);
            return false;
        }
    }
}
