/*
 * Serves support-library Fragment hosts on API 23 and above. It prompts and checks rationale state
 * through the fragment itself, so results come back to the fragment. The rationale dialog comes
 * from SupportPermissionHelper on the fragment's support fragment manager.
 */
package app.permission.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class SupportFragmentPermissionHelper extends SupportPermissionHelper<Fragment> {
    public SupportFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        // Prompting on the fragment rather than its activity sends the result to the fragment's
        // own onRequestPermissionsResult.
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public FragmentManager getCompatFragmentManager() {
        return getHost().getChildFragmentManager();
    }

    @Override
    public boolean hasPermission(String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        return getHost().getActivity();
    }
}
