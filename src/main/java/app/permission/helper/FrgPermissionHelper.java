/*
 * Serves platform Fragment hosts on API 23 and above, working through the fragment's activity for
 * prompts, checks and dialogs. Results therefore go to the activity's permission callback, not the
 * fragment's. The fragment must be attached to an activity. Code 201 has a special route: when
 * coarse location is held and the phone-state permission can still be asked, only that permission
 * is requested on a separate screen.
 */
package app.permission.helper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.elbebex.core.R;
import com.elbebex.permission.rationale.RationaleDialogFragment;

import app.permission.PermissionLabels;
import app.permission.Permissions;

public class FrgPermissionHelper extends PermissionHelper<Fragment> {
    public FrgPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        Activity activity = getHost().getActivity();
        // Location already granted but phone state missing: ask for phone state on a translucent screen
        if (requestCode == 201 && Permissions.hasPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") && !Permissions.hasPermission(activity, "android.permission.READ_PHONE_STATE") && Permissions.hasPermissionCompat(activity, "android.permission.READ_PHONE_STATE")) {
            // The implicit intent is limited to this app's package by setPackage, and its perms
            // extra carries only READ_PHONE_STATE. Other permissions in perms are not requested on
            // this route.
            Intent intent = new Intent("com.permission.request.half_trans");
            intent.setFlags(268435456);
            intent.putExtra("perms", new String[]{"android.permission.READ_PHONE_STATE"});
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
            // Returning here skips the direct system prompt, so the separate screen handles the
            // request.
            return;
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    @Override
    public void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        // Uses the activity's fragment manager, so the tag check also sees dialogs that the
        // activity helpers opened.
        FragmentManager fm = getHost().getActivity().getFragmentManager();
        // Builds the same default text as the activity helpers, listing quoted labels of the
        // permissions not yet held.
        if (TextUtils.isEmpty(rationale)) {
            int cnt = 0;
            StringBuffer permNames = new StringBuffer();
            for (String perm : perms) {
                if (!Permissions.hasPermissions(getHost().getActivity(), perm)) {
                    if (cnt > 0) {
                        permNames.append(", ");
                    }
                    permNames.append("\"").append((String) PermissionLabels.labels.get(perm)).append("\"");
                    cnt++;
                }
            }
            rationale = getContext().getString(R.string.permission_rationale_desc, new Object[]{permNames.toString()});
        }
        if (fm.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            Log.d("FrgPermissionHelper", "Found existing fragment, not showing rationale.");
        } else {
            RationaleDialogFragment.newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms).showSafely(fm, "RationaleDialogFragment");
        }
    }

    @Override
    public boolean hasPermission(String perm) {
        // Checks rationale state on the host fragment's activity.
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost().getActivity(), perm);
    }

    @Override
    public Context getContext() {
        return getHost().getActivity();
    }
}
