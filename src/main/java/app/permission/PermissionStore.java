/*
 * Remembers in shared preferences which permissions the app has already recorded as asked.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionStore {
    private SharedPreferences prefs;

    private PermissionStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("permission_store", Context.MODE_PRIVATE);
    }

    public static PermissionStore get(Context context) {
        return new PermissionStore(context);
    }

    public boolean contains(String permission) {
        return prefs.contains(permission);
    }

    public void put(String permission, boolean value) {
        prefs.edit().putBoolean(permission, value).apply();
    }
}
