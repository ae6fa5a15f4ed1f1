/*
 * Opens the system settings page of this app, where the user turns denied permissions on.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionSettings {
    private Activity activity;

    public PermissionSettings(Activity activity) {
        this.activity = activity;
    }

    /**
     * The app's detail page lists all of its permissions, so it serves every name in the list.
     */
    public void open(String[] permissions) {
        openSettings();
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
