/*
 * Stands in for every host type below API 23. It refuses to prompt or show a rationale, and
 * reports false for rationale state. Permissions.hasPermissions returns true below API 23, so
 * requestPermissions(PermissionRequest) reports all granted before reaching these methods.
 */
package app.permission.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

class LegacyPermissionHelper<T> extends PermissionHelper<T> {
    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        if (getHost() instanceof Activity) {
            return (Context) getHost();
        }
        if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getActivity();
        }
        if (getHost() instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) getHost()).getActivity();
        }
        throw new IllegalStateException("Unknown host: " + getHost());
    }

    @Override
    public boolean hasPermission(String perm) {
        return false;
    }
}
