/*
 * Shows a RationaleDialogFragmentCompat on the support fragment manager each subclass provides,
 * and skips the dialog when one with the same tag is already attached. Unlike the platform
 * helpers, it passes the rationale on unchanged, even when empty.
 */
package app.permission.helper;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.elbebex.permission.rationale.RationaleDialogFragmentCompat;

public abstract class SupportPermissionHelper<T> extends PermissionHelper<T> {
    public abstract FragmentManager getCompatFragmentManager();

    public SupportPermissionHelper(T host) {
        super(host);
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fm = getCompatFragmentManager();
        if (fm.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
        } else {
            // The rationale text comes first in this factory's arguments, unlike
            // RationaleDialogFragment.newInstance, which takes the button labels first.
            RationaleDialogFragmentCompat.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms).showSafely(fm, "RationaleDialogFragmentCompat");
        }
    }
}
