/*
 * Posts string messages with what 15802020 through AppContextHolder and reports whether a TaiChi
 * flag value is empty.
 */
package com.zennora.connect.utils.outer;

import android.os.Message;
import android.text.TextUtils;

import com.elbebex.taichi.TaiChiApi;
import framework.core.app.AppContextHolder;

public class OuterMessageDispatcher {
    /**
     * Null or empty strings are ignored. Message.obtain takes a message from the platform's pool
     * rather than allocating one.
     */
    public static void dispatchOuterMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Message message = Message.obtain();
        message.what = 15802020;
        message.obj = msg;
        AppContextHolder.dispatch(message);
    }

    /**
     * True when the flag value is empty; a case-insensitive compare against "" gives the same
     * result as equals.
     */
    public static boolean isFlagEmpty() {
        String msg = TaiChiApi.getString("V1_LSKEY_68273", "");
        if ("".equalsIgnoreCase(msg)) {
            return true;
        }
        return false;
    }
}
