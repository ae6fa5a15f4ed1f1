/*
 * Listens on the app message bus for PermissionResultEvents and hands the one whose request code
 * matches the last request to the fragment that made it, through Permissions.
 */
package app.lib.permission;

import android.app.Fragment;
import android.os.Message;

import com.elbebex.core.CoreActions;

import app.permission.Permissions;
import framework.core.base.msg.MessageHandler;

public class PermissionListener extends MessageHandler {
    private Fragment fragment;
    private int requestCode;

    public PermissionListener(int[] ids) {
        super(ids);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != CoreActions.MSG_PERMISSION_RESULT || !(msg.obj instanceof PermissionResultEvent)) {
            return;
        }
        PermissionResultEvent event = (PermissionResultEvent) msg.obj;
        if (fragment != null && event.requestCode == requestCode) {
            Permissions.onRequestPermissionsResult(event.requestCode, event.permissions, event.grantResults, fragment);
        }
    }
}
