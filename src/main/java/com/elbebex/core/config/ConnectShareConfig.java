/*
 * Remote config "connectshare" of the share prompt after a password connection: whether the custom
 * guide layout may be used ("guide" 1), whether the reshare dialog cancels on an outside touch
 * ("outside" 1), and the configured texts of the reshare dialog and guide. Each text getter
 * returns the caller's default when the config has no text.
 */
package com.elbebex.core.config;

import android.content.Context;
import android.text.TextUtils;

import framework.core.app.AppContextHolder;

import org.json.JSONObject;

public class ConnectShareConfig extends AbstractConfig {
    private JSONObject json = new JSONObject();

    public ConnectShareConfig(Context context) {
        super(context);
    }

    public static ConnectShareConfig getInstance() {
        return ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(ConnectShareConfig.class);
    }

    @Override
    protected void onLoad(JSONObject json) {
        if (json != null) {
            this.json = json;
        }
    }

    public boolean isGuideDialogEnabled() {
        return json.optInt("guide", 0) == 1;
    }

    public boolean isCancelOnTouchOutside() {
        return json.optInt("outside", 0) == 1;
    }

    public String getReshareTitle(String def) {
        return text("title", def);
    }

    public String getCancelText(String def) {
        return text("cancel", def);
    }

    public String getConfirmText(String def) {
        return text("confirm", def);
    }

    public String getReshareMessage(String def) {
        return text("msg", def);
    }

    public String getGuideTip(String def) {
        return text("tip", def);
    }

    public String getGuideButtonText(String def) {
        return text("btn", def);
    }

    private String text(String key, String def) {
        String s = json.optString(key);
        return TextUtils.isEmpty(s) ? def : s;
    }
}
