/*
 * Remote switches of the permission guide on the feed (settings key "enable_perm_dialog"): the
 * pulsing menu item ("anim") and the guide dialog ("dialog"); both on when absent.
 */
package com.elbebex.core.config;

import android.content.Context;

import org.json.JSONObject;

public class EnablePermissionDialogConf extends AbstractConfig {
    private boolean animEnabled = true;
    private boolean dialogEnabled = true;

    public EnablePermissionDialogConf(Context context) {
        super(context);
    }

    @Override
    protected void onLoad(JSONObject json) {
        animEnabled = json.optBoolean("anim", true);
        dialogEnabled = json.optBoolean("dialog", true);
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    public boolean isDialogEnabled() {
        return dialogEnabled;
    }
}
