/*
 * Base activity that requests permissions with a rationale and splits the results it receives. A
 * result carrying the code of its own latest request goes to Permissions for callback dispatch,
 * and a result with any other code is sent out as a PermissionResultEvent. Only one request code
 * is tracked, so a second request replaces the first.
 */
package com.elbebex.permission.ui;

import belvodor.app.BaseActivity;

import com.elbebex.core.CoreActions;

import app.permission.Permissions;
import app.lib.permission.PermissionResultEvent;

import java.util.List;

public class PermBaseActivity extends BaseActivity
        implements Permissions.PermissionResultCallback {

    private int requestCode;

    /**
     * The code is stored before the request is made, so that the matching result is handled here
     * rather than dispatched as an event.
     */
    protected void requestPermissionsFor(int requestCode, boolean explicit, String... permissions) {
        this.requestCode = requestCode;
        Permissions.requestPermissionsWithRationale(this, null, requestCode, explicit, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result is compared with the latest stored code only; a code left from an earlier
        // request falls into the event branch.
        if (requestCode == this.requestCode) {
            Permissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else {
            CoreActions.dispatchEvent(new PermissionResultEvent(requestCode, permissions, grantResults));
        }
    }

    @Override
    public void onDenied(int requestCode, List<String> perms) {
        // A denial shows the rationale with this activity as both the context and the callback.
        Permissions.showPermissionRationale(this, this, requestCode, perms);
    }

    @Override
    public void onGranted(int requestCode, List<String> perms) {

    }
}
