/*
 * Whether a phone call is going on, and whether the lock screen is showing or resumed, so that the
 * lock screen gives way to calls.
 */
package com.elbebex.util;

import android.content.Context;
import android.media.AudioManager;

public class PhoneCallState {
    private static boolean showing;
    private static boolean resumed;

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }

    public static void setResumed(boolean isResumed) {
        resumed = isResumed;
    }

    /**
     * A call is on while the audio mode is ringing or in a call.
     */
    public static boolean isCalling(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = am == null ? AudioManager.MODE_NORMAL : am.getMode();
        return mode == AudioManager.MODE_RINGTONE || mode == AudioManager.MODE_IN_CALL
                || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
