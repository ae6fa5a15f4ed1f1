/*
 * The device's language and operating system as the app's servers are told them.
 */
package base.framework.device;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOsName() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
