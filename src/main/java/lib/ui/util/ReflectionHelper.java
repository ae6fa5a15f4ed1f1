/*
 * Calls that may fail on some devices or from a dead screen, made safely: starting an activity,
 * showing a dialog; and the dp to pixel conversion of the UI code.
 */
package lib.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import framework.core.util.Logger;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static boolean safeStartActivity(Context context, Intent intent) {
        return startActivity(context, intent);
    }

    public static boolean safeShowDialog(Dialog dialog) {
        try {
            Context context = dialog.getContext();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return false;
            }
            dialog.show();
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
