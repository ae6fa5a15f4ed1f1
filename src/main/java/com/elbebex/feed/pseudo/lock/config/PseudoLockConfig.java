/*
 * Remote settings of the lock-screen feed (key "pseudo_lock"): whether it gives way to a phone
 * call, after how long away it returns to the feed, and the unlock hint.
 */
package com.elbebex.feed.pseudo.lock.config;

import android.content.Context;

import com.elbebex.core.config.AbstractConfig;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.R;

import org.json.JSONObject;

public class PseudoLockConfig extends AbstractConfig {
    private boolean callCheckEnabled = true;
    private long resetInterval = 60000;
    private String unlockText;

    public PseudoLockConfig(Context context) {
        super(context);
    }

    public static PseudoLockConfig getInstance(Context context) {
        return ConfigManager.getInstance(context).getConfig(PseudoLockConfig.class);
    }

    @Override
    protected void onLoad(JSONObject json) {
        if (json == null) {
            return;
        }
        callCheckEnabled = json.optInt("call_check", 1) == 1;
        resetInterval = json.optLong("reset_interval", resetInterval);
        unlockText = json.optString("unlock_text", null);
    }

    public boolean isCallCheckEnabled() {
        return callCheckEnabled;
    }

    public long getResetInterval() {
        return resetInterval;
    }

    public String getUnlockText() {
        return unlockText != null ? unlockText : mContext.getString(R.string.pseudo_unlock_text);
    }
}
