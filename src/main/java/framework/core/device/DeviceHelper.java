/*
 * The device facts the feed requests carry: Android API level, maker and model.
 */
package framework.core.device;

import android.os.Build;

public class DeviceHelper {
    public static int getOsApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
