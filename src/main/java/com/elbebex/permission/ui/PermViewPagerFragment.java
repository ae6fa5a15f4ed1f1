/*
 * View-pager host fragment that requests permissions on behalf of a child fragment and shows the
 * rationale when they are denied. Each request first records the child fragment and the request
 * code on the PermissionListener. That listener is registered with AppContextHolder from onCreate
 * until onDestroy, so requests are only possible between those two calls.
 */
package com.elbebex.permission.ui;

import android.os.Bundle;

import belvodor.app.Fragment;
import belvodor.app.ViewPagerFragment;

import app.permission.Permissions;
import app.lib.permission.PermissionListener;
import framework.core.app.AppContextHolder;

import java.util.List;

public class PermViewPagerFragment extends ViewPagerFragment
        implements Permissions.PermissionResultCallback {

    private static int[] requestCodes = new int[] {
            2000
    };
    private PermissionListener permissionHelper;

    /**
     * Stores the target fragment and code on the listener and then requests with explicit fixed to
     * true; this is its only difference from requestPermissionsExplicit.
     */
    protected void requestPermissionsFor(Fragment fragment,
                                         int requestCode,
                                         String... perms) {
        // permissionHelper is still null before onCreate, so a call made earlier throws.
        permissionHelper.setFragment(fragment);
        permissionHelper.setRequestCode(requestCode);
        Permissions.requestPermissionsWithRationale(this, null,
                requestCode, true, perms);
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

    protected void requestPermissionsExplicit(Fragment fragment,
                                              int requestCode,
                                              boolean explicit,
                                              String... perms) {
        permissionHelper.setFragment(fragment);
        permissionHelper.setRequestCode(requestCode);
        // This fragment is passed as the requester, while the child fragment is only recorded on
        // the listener.
        Permissions.requestPermissionsWithRationale(this, null, requestCode, explicit, perms);
    }

    @Override
    public void onDenied(int requestCode, List<String> perms) {
        // Each denial shows the rationale again, with this fragment as the callback target.
        Permissions.showPermissionRationale(getActivity(), this, requestCode, perms);
    }

    @Override
    public void onGranted(int requestCode, List<String> perms) {

    }
}
