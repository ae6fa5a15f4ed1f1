/*
 * Holds the app's link to the CSJ (Pangle) ad SDK: makes the TTAdNative that loads its ads and keeps
 * the callback its log lines go to.
 */
package app.sdk.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.sdk.LogCallback;

public class CsjAdManager {
    private static final CsjAdManager INSTANCE = new CsjAdManager();
    private static LogCallback logCallback;

    public static CsjAdManager getInstance() {
        return INSTANCE;
    }

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public TTAdNative createAdNative(Context context) {
        log("createAdNative");
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    private static void log(String msg) {
        if (logCallback != null) {
            logCallback.log(msg);
        }
    }
}
