/*
 * Whether a usable SIM card is in the device.
 */
package com.elbebex.auth.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimHelper {

    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
