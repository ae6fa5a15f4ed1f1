/*
 * Handles the confirm tap of the platform rationale dialog. It logs the choice, tells the
 * PermissionCallback that the user agreed, and then asks PermissionHelper to request the
 * permissions under the stored request code. The host is read from the fragment's activity when
 * the listener is built, so the fragment must be attached by then.
 */
package com.elbebex.permission.rationale;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import app.permission.Permissions;
import app.permission.helper.PermissionHelper;

public class PositiveClickListener implements View.OnClickListener {

    private Permissions.PermissionCallback choiceCallback;

    private RationaleConfig config;

    private Object host;

    public PositiveClickListener(RationaleDialogFragment fragment,
                                 RationaleConfig config,
                                 Permissions.PermissionResultCallback permissionResultCallback,
                                 Permissions.PermissionCallback choiceCallback) {
        // The host is the fragment's activity as it is at construction time.
        this.host = fragment.getActivity();
        this.config = config;
        this.choiceCallback = choiceCallback;
    }

    @Override
    public void onClick(View v) {
        int requestCode = config.requestCode;
        Permissions.logPermissionEvent("perms_rationale_post",
                requestCode, config.permissions);
        if (requestCode == 204) {
            Permissions.logEvent("refresh_perm1_yes");
        }

        String[] permissions = config.permissions;

        // The callback hears the agreement before the system request starts, whatever the later
        // grant result.
        if (choiceCallback != null) {
            choiceCallback.onAllowed(requestCode);
        }

        // Dispatch depends on the host's runtime type; a null host, from a fragment that was not
        // attached, falls through to the exception.
        if (host instanceof Fragment) {
            PermissionHelper.forSupportFragment((Fragment) host)
                    .requestPermissions(requestCode,
                            permissions);
        } else if (host instanceof Activity) {
            PermissionHelper.forActivity(((Activity) host))
                    .requestPermissions(requestCode,
                            permissions);
        } else {
            throw new RuntimeException("Host must be an Activity or Fragment!");
        }

    }
}
