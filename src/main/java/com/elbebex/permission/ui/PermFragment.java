/*
 * Base fragment that receives permission results and, on a denial, shows the shared permission
 * rationale. While the fragment exists it keeps a PermissionListener, built for request code 2000,
 * registered with AppContextHolder. It adds the listener in onCreate and removes it in onDestroy,
 * so the listener lives exactly as long as the fragment.
 */
package com.elbebex.permission.ui;

import android.os.Bundle;

import belvodor.app.Fragment;

import app.permission.Permissions;
import app.lib.permission.PermissionListener;
import framework.core.app.AppContextHolder;

import java.util.List;

public class PermFragment extends Fragment
        implements Permissions.PermissionResultCallback {

    private static int[] requestCodes = new int[] {
        2000
    };
    private PermissionListener permissionHelper;

    /**
     * Records this fragment and the code on its listener, so that the result, which the host
     * activity puts on the message bus, comes back to onGranted and onDenied.
     */
    protected void requestPermissionsFor(int requestCode, String... perms) {
        permissionHelper.setFragment(this);
        permissionHelper.setRequestCode(requestCode);
        Permissions.requestPermissionsWithRationale(this, null, requestCode, true, perms);
    }

    @Override
    public void onDenied(int requestCode, List<String> perms) {
        // Each denial shows the rationale again, with this fragment as the callback target.
        Permissions.showPermissionRationale(getActivity(), this, requestCode, perms);
    }

    /**
     * Grants need no action at this level.
     */
    @Override
    public void onGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionListener(requestCodes);
        AppContextHolder.addListener(permissionHelper);
    }

    @Override
    public void onDestroy() {
        AppContextHolder.removeListener(permissionHelper);
        super.onDestroy();
    }
}
