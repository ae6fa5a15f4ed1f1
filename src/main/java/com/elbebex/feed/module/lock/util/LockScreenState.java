/*
 * Remembers when the lock-screen feed last went out of view.
 */
package com.elbebex.feed.module.lock.util;

import android.content.Context;

public class LockScreenState {
    public static void onLockStop(Context context) {
        context.getSharedPreferences("pseudo_lock", Context.MODE_PRIVATE).edit()
                .putLong("last_stop", System.currentTimeMillis()).apply();
    }
}
