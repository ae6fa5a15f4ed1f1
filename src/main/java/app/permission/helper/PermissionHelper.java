/*
 * Puts one interface over every kind of permission host (platform activity, AppCompat activity,
 * platform fragment, support fragment) for checking rationale state, prompting, and showing a
 * rationale dialog. The static factories pick a subclass by API level and host type; below API 23
 * they return a helper that refuses to prompt. requestWithRationale chooses between the rationale
 * dialog and the system prompt, and buildDeniedMessage builds the text Permissions shows in its
 * denied dialog.
 */
package app.permission.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.elbebex.core.R;

import app.permission.Permissions;

import java.util.List;

public abstract class PermissionHelper<T> {
    /**
     * Fixed at construction; subclasses derive their context and fragment managers from it.
     */
    private T host;

    public abstract Context getContext();

    /**
     * The API 23 and later subclasses return shouldShowRequestPermissionRationale here, not the
     * grant state; the legacy helper returns false.
     */
    public abstract boolean hasPermission(String perm);

    public abstract void requestPermissions(int requestCode, String... perms);

    public abstract void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms);

    public PermissionHelper(T host) {
        this.host = host;
    }

    /**
     * The AppCompatActivity check must come before the plain-Activity fallback, because an
     * AppCompatActivity is also an Activity.
     */
    public static PermissionHelper<? extends Activity> forActivity(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return new LegacyPermissionHelper(activity);
        }
        if (activity instanceof AppCompatActivity) {
            return new ActCompatPermissionHelper((AppCompatActivity) activity);
        }
        return new ActPermissionHelper(activity);
    }

    public T getHost() {
        return this.host;
    }

    /**
     * Platform fragments get FrgPermissionHelper on API 23 and above.
     */
    public static PermissionHelper<Fragment> forFragment(Fragment fragment) {
        if (Build.VERSION.SDK_INT < 23) {
            return new LegacyPermissionHelper(fragment);
        }
        return new FrgPermissionHelper(fragment);
    }

    /**
     * Support fragments get SupportFragmentPermissionHelper on API 23 and above.
     */
    public static PermissionHelper<android.support.v4.app.Fragment> forSupportFragment(android.support.v4.app.Fragment fragment) {
        if (Build.VERSION.SDK_INT < 23) {
            return new LegacyPermissionHelper(fragment);
        }
        return new SupportFragmentPermissionHelper(fragment);
    }

    // Always true, so the rationale is shown before every request.
    private boolean hasAnyPermission(String... perms) {
        for (String perm : perms) {
            if (hasPermission(perm)) {
                return true;
            }
        }
        return true;
    }

    /**
     * With growl true it always prompts directly. With growl false, because hasAnyPermission
     * returns true, it logs perms_rationale_show and shows the rationale dialog.
     */
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, boolean growl, String... perms) {
        if (!hasAnyPermission(perms) || growl) {
            requestPermissions(requestCode, perms);
            return;
        }
        Permissions.logPermissionEvent("perms_rationale_show", requestCode, perms);
        showRationale(rationale, positiveButton, negativeButton, theme, requestCode, perms);
    }

    /**
     * Because hasAnyPermission returns true, this always logs perms_rationale_show and shows the
     * rationale dialog.
     */
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        if (hasAnyPermission(perms)) {
            Permissions.logPermissionEvent("perms_rationale_show", requestCode, perms);
            showRationale(rationale, positiveButton, negativeButton, theme, requestCode, perms);
            return;
        }
        requestPermissions(requestCode, perms);
    }

    /**
     * Adds one reason for each listed permission that is still not granted and puts the joined
     * text into permission_denied_desc. Example: READ_PHONE_STATE and CAMERA, both denied, with
     * code 200 gives the phone text, "; ", then the camera-scan text. CAMERA adds text only for
     * codes 200, 401 and 405, and unlisted permissions add none.
     */
    public static String buildDeniedMessage(Context context, int requestCode, List<String> denyPermList) {
        StringBuffer reasons = new StringBuffer();
        for (int i = 0; i < denyPermList.size(); i++) {
            String perm = (String) denyPermList.get(i);
            if (!Permissions.hasPermissions(context, perm)) {
                int start = reasons.length();
                // Storage permissions use the avatar text for codes 400 and 402 and the generic
                // storage text for all other codes.
                if ("android.permission.READ_PHONE_STATE".equalsIgnoreCase(perm)) {
                    reasons.append(context.getString(R.string.permission_need_phone));
                } else if (!("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(perm) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(perm))) {
                    if ("android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(perm) || "android.permission.ACCESS_COARSE_LOCATION".equalsIgnoreCase(perm)) {
                        reasons.append(context.getString(R.string.permission_need_loc));
                    } else if ("android.permission.CAMERA".equalsIgnoreCase(perm)) {
                        if (requestCode == 200) {
                            reasons.append(context.getString(R.string.permission_need_camera_scan));
                        } else if (requestCode == 401) {
                            reasons.append(context.getString(R.string.permission_need_camera_takephoto));
                        } else if (requestCode == 405) {
                            reasons.append(context.getString(R.string.permission_need_camera_scan));
                        }
                    }
                } else if (requestCode == 402 || requestCode == 400) {
                    reasons.append(context.getString(R.string.permission_need_storage_avatar));
                } else {
                    reasons.append(context.getString(R.string.permission_need_storage));
                }
                if (start > 0 && reasons.length() > start) {
                    reasons.insert(start, "; ");
                }
            }
        }
        return context.getString(R.string.permission_denied_desc, new Object[]{reasons.toString()});
    }
}
