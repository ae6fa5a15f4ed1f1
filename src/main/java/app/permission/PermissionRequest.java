/*
 * One permission request: the host's PermissionHelper, the request code, the permissions and the
 * rationale texts. The Builder picks the helper for an Activity or a platform Fragment host and
 * resolves the positive text from a string resource; the negative text defaults to perm_cancel.
 */
package app.permission;

import android.app.Activity;
import android.app.Fragment;

import com.elbebex.core.R;

import app.permission.helper.PermissionHelper;

public class PermissionRequest {
    private PermissionHelper helper;
    private String[] permissions;
    private int requestCode;
    private String message;
    private String positiveText;
    private String negativeText;
    private int rationaleType;

    private PermissionRequest(PermissionHelper helper, String[] permissions, int requestCode,
                              String message, String positiveText, String negativeText, int rationaleType) {
        this.helper = helper;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.rationaleType = rationaleType;
    }

    public PermissionHelper getHelper() {
        return helper;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public int getRationaleType() {
        return rationaleType;
    }

    public static class Builder {
        private PermissionHelper helper;
        private int requestCode;
        private String[] permissions;
        private String message;
        private int positiveTextRes = -1;

        public Builder(Activity activity, int requestCode, String... permissions) {
            this.helper = PermissionHelper.forActivity(activity);
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public Builder(Fragment fragment, int requestCode, String... permissions) {
            this.helper = PermissionHelper.forFragment(fragment);
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveTextRes(int resId) {
            this.positiveTextRes = resId;
            return this;
        }

        public PermissionRequest build() {
            String positive = helper.getContext().getString(positiveTextRes != -1 ? positiveTextRes : R.string.perm_open);
            String negative = helper.getContext().getString(R.string.perm_cancel);
            return new PermissionRequest(helper, permissions, requestCode, message, positive, negative, 0);
        }
    }
}
