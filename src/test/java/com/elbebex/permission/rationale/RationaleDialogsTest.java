package com.elbebex.permission.rationale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.permission.ui.PermBaseActivity;

import app.permission.Permissions;
import app.permission.helper.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RationaleDialogsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Host extends PermBaseActivity {
    }

    @Test
    public void customRationaleListsRowsAndItsButtonPrompts() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Permissions.requestPermissionsWithRationale(host, null, 401, false, CAMERA, STORAGE);
        idle();
        RationaleDialogFragment fragment = (RationaleDialogFragment) host.getFragmentManager()
                .findFragmentByTag("RationaleDialogFragment");
        Dialog dialog = fragment.getDialog();
        LinearLayout rows = dialog.findViewById(R.id.ly_container);
        assertEquals(2, rows.getChildCount());
        TextView cameraDesc = rows.getChildAt(0).findViewById(R.id.tv_desc);
        assertEquals(host.getString(R.string.permission_camera_takephoto), cameraDesc.getText().toString());
        assertEquals(null, shadowOf(host).getLastRequestedPermission());

        dialog.findViewById(R.id.tv_perm_add).performClick();
        idle();
        assertEquals(401, shadowOf(host).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CAMERA, STORAGE}, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertFalse(dialog.isShowing());
    }

    public static class CompatHost extends AppCompatActivity {
    }

    public static class Page extends Fragment implements Permissions.PermissionResultCallback, Permissions.PermissionCallback {
        List<String> denied = new ArrayList<>();
        List<String> choices = new ArrayList<>();

        @Override
        public void onGranted(int requestCode, List<String> perms) {
        }

        @Override
        public void onDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }

        @Override
        public void onAllowed(int requestCode) {
            choices.add("allowed " + requestCode);
        }

        @Override
        public void onDenied(int requestCode) {
            choices.add("denied " + requestCode);
        }
    }

    private AlertDialog showCompatRationale(Page page) {
        PermissionHelper.forSupportFragment(page).requestWithRationale("need camera", "ok", "no", 0, 204, false, CAMERA);
        idle();
        RationaleDialogFragmentCompat fragment = (RationaleDialogFragmentCompat) page.getChildFragmentManager()
                .findFragmentByTag("RationaleDialogFragmentCompat");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void compatRationaleAllowsThroughTheFragment() {
        CompatHost host = Robolectric.buildActivity(CompatHost.class).setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        AlertDialog dialog = showCompatRationale(page);
        assertEquals("need camera", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("allowed 204", page.choices.get(0));
        assertArrayEquals(new String[]{CAMERA}, shadowOf(host).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void compatRationaleRefusalReportsEveryPermissionDenied() {
        CompatHost host = Robolectric.buildActivity(CompatHost.class).setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();

        showCompatRationale(page).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("denied 204", page.choices.get(0));
        assertEquals(1, page.denied.size());
        assertEquals(null, shadowOf(host).getLastRequestedPermission());
    }
}
