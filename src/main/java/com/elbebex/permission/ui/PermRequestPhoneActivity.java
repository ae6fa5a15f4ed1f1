/*
 * Shows an explanation row for each permission that still needs granting and then requests those
 * permissions with code 800. onCreate keeps from the perms extra only the permissions that are not
 * yet held but pass hasPermissionCompat, and it inflates one row for each. It places the row
 * container at the top or bottom of the screen depending on the device manufacturer and API level,
 * and then starts the request. The granted and cancelled handlers, bound to code 800 by
 * annotation, both report completion through CoreActions and finish, so the page closes whichever
 * way the user answers.
 */
package com.elbebex.permission.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elbebex.core.CoreActions;
import com.elbebex.core.R;

import app.permission.Permissions;
import app.permission.InvokeDefault;
import app.permission.InvokeDefaultCompat;

import java.util.ArrayList;
import java.util.List;

public class PermRequestPhoneActivity extends PermBaseActivity {

    private LinearLayout container;
    private String[] permissions;

    /**
     * Matching is by case-sensitive prefix of Build.MANUFACTURER; for example, samsung matches
     * only on API 23 to 26 inclusive, HUAWEI only on API 23, and the other listed names match on
     * every API level.
     */
    private boolean isSpecialRom() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.startsWith("OPPO")) {
            return true;
        }
        if ((manufacturer.startsWith("HUAWEI")) && Build.VERSION.SDK_INT == 23) {
            return true;
        }
        if (manufacturer.startsWith("Meizu")) {
            return true;
        }
        if (manufacturer.startsWith("samsung") &&
                Build.VERSION.SDK_INT >= 23 &&
                Build.VERSION.SDK_INT <= 26) {
            return true;
        }
        if (manufacturer.startsWith("OnePlus")) {
            return true;
        }
        if (manufacturer.startsWith("LENOVO")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_perm_request_wifi_activity);
        container = (LinearLayout) findViewById(R.id.ly_container);
        Intent intent = getIntent();
        if (intent != null) {
            permissions = intent.getStringArrayExtra("perms");
        }
        // fill layout
        List<String> permList = new ArrayList<>();
        if (permissions != null && permissions.length > 0) {
            // holds the layout matched for the current permission
            int layoutID = 0;
            for (String permission : permissions) {
                layoutID = 0;
                // Permissions that are already held or that fail hasPermissionCompat get no row
                // and are left out of the request.
                if (!Permissions.hasPermission(this, permission)
                        && Permissions.hasPermissionCompat(this, permission)) {

                    permList.add(permission);
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission) ||
                            Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission)) {
                        layoutID = R.layout.layout_dialog_item_loc;
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission) ||
                            Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
                        layoutID = R.layout.layout_dialog_item_storage;
                    } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
                        layoutID = R.layout.layout_dialog_item_phone;
                    } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                        layoutID = R.layout.layout_dialog_item_camera;
                    }

                    // Because layoutID is reset for each permission, this throws whenever the
                    // permission matches none of the four groups.
                    if (layoutID == 0) {
                        throw new IllegalArgumentException(
                                "permission [" + permission + "] is not defined layout item");
                    }

                    View child = LayoutInflater.from(this).inflate(layoutID, null);
                    container.addView(child);

                }
            }
        }

        // When nothing is left to ask for, the activity closes without a request and without
        // calling onPermissionRequestFinished.
        if (permList.size() == 0) {
            finish();
            return;
        }

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) container.getLayoutParams();
        // 特殊ROM 适配方案
        if (isSpecialRom()) {
            // The rule is added to the container's existing params, so the layout must give the
            // container RelativeLayout params or the cast above fails.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        container.setLayoutParams(layoutParams);

        String[] permissionArrs = new String[permList.size()];
        permList.toArray(permissionArrs);
        // This code must match the values in the InvokeDefaultCompat and InvokeDefault
        // annotations below.
        requestPermissionsFor(800,
                true, permissionArrs);
    }

    @InvokeDefaultCompat(800)
    public void permGranted() {
        CoreActions.onPermissionRequestFinished();
        finish();
    }

    @InvokeDefault(800)
    public void permCancel() {
        CoreActions.onPermissionRequestFinished();
        finish();
    }
}
