/*
 * Remote switch for the dialog shown after permissions are denied (settings key "permissions",
 * field "denied_dialog"); on when absent.
 */
package com.elbebex.core.config;

import android.content.Context;

import org.json.JSONObject;

public class PermissionsConfig extends AbstractConfig {
    private boolean deniedDialogEnabled = true;

    public PermissionsConfig(Context context) {
        super(context);
    }

    @Override
    protected void onLoad(JSONObject json) {
        deniedDialogEnabled = json.optBoolean("denied_dialog", true);
    }

    public boolean isDeniedDialogEnabled() {
        return deniedDialogEnabled;
    }
}
