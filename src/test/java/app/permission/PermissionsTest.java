package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.elbebex.core.R;
import com.elbebex.permission.rationale.DeniedDialogFragment;
import com.elbebex.permission.ui.PermRequestActivity;

import app.permission.helper.PermissionHelper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String CAMERA = Manifest.permission.CAMERA;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private PermRequestActivity startRequest(int code, String... perms) {
        Intent intent = new Intent(app, PermRequestActivity.class)
                .putExtra("KEY_PERMISSION", perms).putExtra("KEY_PERM_CODE", code);
        PermRequestActivity activity = Robolectric.buildActivity(PermRequestActivity.class, intent).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hasPermissionsFollowsTheGrants() {
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(Permissions.hasPermission(app, CAMERA));
        assertFalse(Permissions.hasPermission(app, PHONE));
        assertFalse(Permissions.hasPermissions(app, CAMERA, PHONE));
        shadowOf(app).grantPermissions(PHONE);
        assertTrue(Permissions.hasPermissions(app, CAMERA, PHONE));
    }

    @Test
    public void requestAsksOnlyForMissingPermissionsAndClosesWhenAllAreGranted() {
        shadowOf(app).grantPermissions(CAMERA);
        PermRequestActivity activity = startRequest(5, CAMERA, PHONE);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[]{PHONE}, request.requestedPermissions);
        assertFalse(activity.isFinishing());

        shadowOf(app).grantPermissions(PHONE);
        activity.onRequestPermissionsResult(5, new String[]{PHONE}, new int[]{0});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heldPermissionsAreReportedGrantedWithoutPrompt() {
        shadowOf(app).grantPermissions(CAMERA);
        PermRequestActivity activity = startRequest(6, CAMERA);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    static class Host implements Permissions.PermissionResultCallback {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        int compatRuns;

        @Override
        public void onGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }

        @Override
        public void onDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @InvokeDefaultCompat(9)
        private void allGranted() {
            compatRuns++;
        }
    }

    @Test
    public void resultsAreSplitAndTheGrantedMethodRunsOnlyWhenNothingIsDenied() {
        Host host = new Host();
        Permissions.onRequestPermissionsResult(9, new String[]{CAMERA, PHONE}, new int[]{0, -1}, host);
        assertEquals(Arrays.asList(CAMERA), host.granted);
        assertEquals(Arrays.asList(PHONE), host.denied);
        assertEquals(0, host.compatRuns);

        Permissions.onRequestPermissionsResult(9, new String[]{CAMERA}, new int[]{0}, host);
        assertEquals(1, host.compatRuns);
        Permissions.onRequestPermissionsResult(8, new String[]{CAMERA}, new int[]{0}, host);
        assertEquals(1, host.compatRuns);

        Permissions.onRequestPermissionsResult(9, new String[]{PHONE}, null, host);
        assertEquals(Arrays.asList(PHONE, PHONE), host.denied);
    }

    @Test
    public void denialShowsTheDeniedDialogWhoseOpenButtonOpensSettings() {
        PermRequestActivity activity = startRequest(7, PHONE);
        activity.onRequestPermissionsResult(7, new String[]{PHONE}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();

        DeniedDialogFragment fragment = (DeniedDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("PermViewPagerFragment");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals(app.getString(R.string.permission_denied_desc, app.getString(R.string.permission_need_phone)),
                shadowOf(dialog).getMessage().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reAskablePermissionIsAskedAgainOnceThenSettingsAreOffered() {
        PermRequestActivity activity = startRequest(11, CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        List<String> denied = Arrays.asList(CAMERA);

        // code 12 was never counted: the dialog asks again
        Permissions.showPermissionDialog(activity, activity, 12, denied, true, "open", "cancel", "msg");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DeniedDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("PermViewPagerFragment")).getDialog();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // now counted once: the same denial goes to settings
        dialog.dismiss();
        Permissions.showPermissionDialog(activity, activity, 12, denied, true, "open", "cancel", "msg");
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ((DeniedDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("PermViewPagerFragment")).getDialog();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutTheDialogAPermanentDenialOpensSettingsExceptForCode100() {
        PermRequestActivity activity = startRequest(13, CAMERA);
        Permissions.showPermissionDialog(activity, activity, 100, Arrays.asList(CAMERA), false, "o", "c", "m");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Permissions.showPermissionDialog(activity, activity, 13, Arrays.asList(CAMERA), false, "o", "c", "m");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedMessageJoinsTheReasonsOfTheDeniedPermissions() {
        Context context = app;
        String phone = app.getString(R.string.permission_need_phone);
        String scan = app.getString(R.string.permission_need_camera_scan);
        String avatar = app.getString(R.string.permission_need_storage_avatar);
        assertEquals(app.getString(R.string.permission_denied_desc, phone + "; " + scan),
                deniedMessage(context, 200, PHONE, CAMERA));
        assertEquals(app.getString(R.string.permission_denied_desc, avatar),
                deniedMessage(context, 400, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // CAMERA adds no text for code 400, so no separator stands before the avatar text
        assertEquals(app.getString(R.string.permission_denied_desc, avatar),
                deniedMessage(context, 400, CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private static String deniedMessage(Context context, int code, String... perms) {
        return PermissionHelper.buildDeniedMessage(context, code, Arrays.asList(perms));
    }
}
