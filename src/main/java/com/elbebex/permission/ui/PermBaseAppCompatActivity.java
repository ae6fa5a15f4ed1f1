/*
 * AppCompat base activity that requests permissions with a rationale and splits the results it
 * receives. A result carrying its own latest request code goes to Permissions for callback
 * dispatch, and a result with any other code is sent through CoreActions as a
 * PermissionResultEvent. A second request replaces the tracked code.
 */
package com.elbebex.permission.ui;

import android.support.v7.app.AppCompatActivity;

import com.elbebex.core.CoreActions;

import app.permission.Permissions;
import app.lib.permission.PermissionResultEvent;

import java.util.List;

public class PermBaseAppCompatActivity extends AppCompatActivity
        implements Permissions.PermissionResultCallback {

    /**
     * Holds only the latest request code; the field starts at 0 until the first request sets it.
     */
    public int requestCode;

    protected void requestPermissionsFor(int requestCode, String... permissions) {
        this.requestCode = requestCode;
        Permissions.requestPermissionsWithRationale(this, null, requestCode, true, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For example, after requestPermissionsFor(5, ...) a result with code 5 goes to
        // Permissions, while a result with code 7 becomes a PermissionResultEvent.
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
