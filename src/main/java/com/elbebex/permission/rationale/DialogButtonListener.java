/*
 * Handles both buttons of the AppCompat rationale dialog. The positive button logs, notifies the
 * PermissionCallback and then requests the permissions through PermissionHelper for the host. Any
 * other button reports a denial to both callbacks. The host is the parent fragment when there is
 * one and the activity otherwise, and it is captured once at construction.
 */
package com.elbebex.permission.rationale;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import app.permission.Permissions;
import app.permission.helper.PermissionHelper;

import java.util.Arrays;

class DialogButtonListener implements DialogInterface.OnClickListener {


    private Permissions.PermissionCallback choiceCallback;
    private Permissions.PermissionResultCallback permissionCallback;

    private RationaleConfig config;

    private Object host;

    DialogButtonListener(RationaleDialogFragmentCompat fragment,
                         RationaleConfig config,
                         Permissions.PermissionResultCallback permissionResultCallback,
                         Permissions.PermissionCallback choiceCallback) {
        // A dialog nested in a fragment requests on behalf of that parent fragment; a top-level
        // dialog requests on behalf of its activity.
        this.host = fragment.getParentFragment() != null ? fragment.getParentFragment() :
                fragment.getActivity();
        this.config = config;
        this.permissionCallback = permissionResultCallback;
        this.choiceCallback = choiceCallback;
    }

    /**
     * Reports every configured permission as denied, because the user turned down the whole
     * rationale rather than single permissions.
     */
    private void notifyNegative() {
        if (permissionCallback != null) {
            permissionCallback.onDenied(config.requestCode, Arrays.asList(config.permissions));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int requestCode = config.requestCode;
        // Any button other than the positive one, including the negative one, counts as a refusal.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Permissions.logPermissionEvent("perms_rationale_post",
                    requestCode, config.permissions);
            if (requestCode == 204) {
                Permissions.logEvent("refresh_perm1_yes");
            }

            String[] permissions = config.permissions;

            if (choiceCallback != null) {
                choiceCallback.onAllowed(requestCode);
            }

            if (host instanceof Fragment) {
                PermissionHelper.forSupportFragment((Fragment) host)
                        .requestPermissions(requestCode,
                                permissions);
            } else if (host instanceof Activity) {
                PermissionHelper.forActivity(((Activity) host))
                        .requestPermissions(requestCode,
                                permissions);
            } else {
                // Reached when the host is null, for example when the fragment had no activity as
                // the listener was built.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }

        } else {
            // notify deny
            if (choiceCallback != null) {
                choiceCallback.onDenied(requestCode);
            }
            // The choice callback hears onDenied first and the result callback second, each only
            // if it is set.
            notifyNegative();
        }
    }
}
