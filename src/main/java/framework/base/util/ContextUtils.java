/*
 * Whether a Context can still be used for UI work: not null, and not a finishing or destroyed activity.
 */
package framework.base.util;

import android.app.Activity;
import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isContextValid(Context context) {
        return isValid(context);
    }
}
