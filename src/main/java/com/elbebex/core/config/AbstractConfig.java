/*
 * Base of the app's remote config classes: ConfigManager creates each registered one with the app
 * context and hands it its JSON from the settings file through onLoad.
 */
package com.elbebex.core.config;

import android.content.Context;

import org.json.JSONObject;

public abstract class AbstractConfig {
    protected final Context mContext;

    public AbstractConfig(Context context) {
        this.mContext = context;
    }

    protected void onLoad(JSONObject json) {
    }

    protected void onUpdate(JSONObject json) {
    }
}
