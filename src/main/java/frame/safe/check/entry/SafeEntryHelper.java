/*
 * Entry to the Wi-Fi security check, a web page opened in the in-app browser. It is offered only
 * when the "qxyd" config gives the page's url.
 */
package frame.safe.check.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elbebex.core.config.ConfigManager;

import lib.ui.util.ReflectionHelper;

import org.json.JSONObject;

public class SafeEntryHelper {
    public static boolean isEnabled(Context context) {
        return !TextUtils.isEmpty(getUrl(context));
    }

    public static void open(Activity activity, String source) {
        Uri uri = Uri.parse(getUrl(activity)).buildUpon().appendQueryParameter("source", source).build();
        Intent intent = new Intent("wifi.intent.action.BROWSER", uri);
        intent.setPackage(activity.getPackageName());
        ReflectionHelper.startActivity(activity, intent);
    }

    private static String getUrl(Context context) {
        JSONObject config = ConfigManager.getInstance(context).getConfig("qxyd");
        return config == null ? null : config.optString("url", null);
    }
}
