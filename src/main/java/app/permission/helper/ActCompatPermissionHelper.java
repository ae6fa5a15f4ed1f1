/*
 * Serves AppCompatActivity hosts on API 23 and above. It prompts through ActivityCompat and
 * reports rationale state as hasPermission. It overrides the inherited support-manager
 * showRationale to use the activity's platform fragment manager and RationaleDialogFragment, so
 * the dialog tag and message building match ActPermissionHelper. An empty rationale becomes a
 * quoted, comma-separated list of labels for the permissions still missing.
 */
package app.permission.helper;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.elbebex.core.R;
import com.elbebex.permission.rationale.RationaleDialogFragment;

import app.permission.PermissionLabels;
import app.permission.Permissions;

class ActCompatPermissionHelper extends SupportPermissionHelper<AppCompatActivity> {
    public ActCompatPermissionHelper(AppCompatActivity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fm = getHost().getFragmentManager();
        // The default text leaves out permissions already held, so the list shows only what the
        // prompt will ask for.
        if (TextUtils.isEmpty(rationale)) {
            int cnt = 0;
            StringBuffer permNames = new StringBuffer();
            for (String perm : perms) {
                if (!Permissions.hasPermissions(getHost(), perm)) {
                    if (cnt > 0) {
                        permNames.append(", ");
                    }
                    String str = (String) PermissionLabels.labels.get(perm);
                    permNames.append("\"").append(str).append("\"");
                    cnt++;
                }
            }
            rationale = getContext().getString(R.string.permission_rationale_desc, new Object[]{permNames.toString()});
        }
        // A rationale dialog already showing under this tag suppresses a new one, and that request
        // is dropped.
        if (fm.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            Log.d("ActCompatPermHelper", "Found existing fragment, not showing rationale.");
        } else {
            RationaleDialogFragment.newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms).showSafely(fm, "RationaleDialogFragment");
        }
    }

    @Override
    public android.support.v4.app.FragmentManager getCompatFragmentManager() {
        // Required by SupportPermissionHelper; the showRationale above does not use it.
        return getHost().getSupportFragmentManager();
    }

    @Override
    public boolean hasPermission(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Context getContext() {
        return getHost();
    }
}
