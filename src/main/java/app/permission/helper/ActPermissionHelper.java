/*
 * Serves platform Activity hosts on API 23 and above. It prompts through ActivityCompat, reports
 * rationale state as hasPermission, and shows a RationaleDialogFragment on the activity's platform
 * fragment manager. An empty rationale is replaced by a message listing the labels of the
 * permissions not yet held.
 */
package app.permission.helper;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.elbebex.core.R;
import com.elbebex.permission.rationale.RationaleDialogFragment;

import app.permission.PermissionLabels;
import app.permission.Permissions;

class ActPermissionHelper extends PermissionHelper<Activity> {
    public ActPermissionHelper(Activity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fm = getHost().getFragmentManager();
        // Builds the default text from PermissionLabels, each label quoted and separated by ", ".
        // Permissions that are already held are left out.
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
        // The fragment tag allows only one rationale dialog at a time; a request made while one is
        // showing is dropped, with no dialog and no prompt.
        if (fm.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            Log.d("ActPermissionHelper", "Found existing fragment, not showing rationale.");
        } else {
            RationaleDialogFragment.newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms).showSafely(fm, "RationaleDialogFragment");
        }
    }

    @Override
    public boolean hasPermission(String perm) {
        // Reports rationale state, which the base class's requestWithRationale reads through
        // hasAnyPermission.
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Context getContext() {
        return getHost();
    }
}
