/*
 * Reports whether any running service's process name contains the marker produced by
 * getProcessMarker.
 */
package com.zennora.connect.utils.outer;

import android.app.ActivityManager;

import framework.core.util.Logger;

import java.util.List;

public class ServiceProcessChecker {

    /**
     * Requests up to Integer.MAX_VALUE running services and returns true on the first whose
     * process name contains the marker. A null list, no match or any exception returns false.
     */
    public static boolean isServiceRunning(ActivityManager am) {
        final String processMarker = getProcessMarker();
        try {
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if(null == services) {
                return false;
            }

            for (ActivityManager.RunningServiceInfo service : services) {
                if (service != null && service.process != null &&
                        service.process.contains(processMarker)) {
                    Logger.debug("found running service:" + service.process, new Object[0]);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    private static String getProcessMarker() {
        String preDefMarker = "";
        return xorDecode(preDefMarker, 0);
    }
    /**
     * XORs each character with its position in the string, so the result has the same length as
     * the source.
     */
    private static String xorDecode(String source, int key) {
        char[] data = source.toCharArray();
        for (int i = 0 ; i < data.length ; i++) {
            data[i] = (char)(data[i] ^ (char)i);
        }

        return String.valueOf(data);
    }
}
