package com.elbebex.permission.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.CoreActions;
import com.elbebex.core.R;
import com.elbebex.permission.rationale.DeniedDialogFragment;

import app.lib.permission.PermissionResultEvent;
import app.permission.Permissions;
import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermScreensTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    private Application app;
    private final List<Integer> busMessages = new ArrayList<>();
    private final List<Object> busEvents = new ArrayList<>();
    private final MessageHandler busListener = new MessageHandler(new int[]{
            CoreActions.MSG_REFRESH, CoreActions.MSG_PERMISSION_REQUEST_FINISHED, CoreActions.MSG_PERMISSION_RESULT}) {
        @Override
        public void handleMessage(Message msg) {
            busMessages.add(msg.what);
            busEvents.add(msg.obj);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.addListener(busListener);
    }

    @After
    public void tearDown() {
        AppContextHolder.removeListener(busListener);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void halfTransparentScreenExplainsAndRequestsPhoneStateThenCloses() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        Intent intent = new Intent("com.permission.request.half_trans").setPackage(app.getPackageName())
                .putExtra("perms", new String[]{PHONE});
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PermRequestPhoneActivity.class.getName(), target.activityInfo.name);

        PermRequestPhoneActivity activity = Robolectric.buildActivity(PermRequestPhoneActivity.class, intent).setup().get();
        LinearLayout container = activity.findViewById(R.id.ly_container);
        assertEquals(1, container.getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(800, request.requestCode);
        assertArrayEquals(new String[]{PHONE}, request.requestedPermissions);

        activity.onRequestPermissionsResult(800, new String[]{PHONE}, new int[]{0});
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(CoreActions.MSG_PERMISSION_REQUEST_FINISHED, (int) busMessages.get(0));
    }

    @Test
    public void halfTransparentScreenClosesAfterDenialIsDismissed() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        Intent intent = new Intent("com.permission.request.half_trans").putExtra("perms", new String[]{PHONE});
        PermRequestPhoneActivity activity = Robolectric.buildActivity(PermRequestPhoneActivity.class, intent).setup().get();
        activity.onRequestPermissionsResult(800, new String[]{PHONE}, new int[]{-1});
        idle();
        AlertDialog dialog = (AlertDialog) ((DeniedDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("PermViewPagerFragment")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(CoreActions.MSG_PERMISSION_REQUEST_FINISHED, (int) busMessages.get(0));
    }

    @Test
    public void fragmentRequestForCode201GoesToTheHalfTransparentScreen() {
        shadowOf(app).grantPermissions(LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Pager pager = new Pager();
        host.getFragmentManager().beginTransaction().add(pager, "pager").commitNow();
        shadowOf(host).clearNextStartedActivities();

        pager.ask(pager, 201, LOCATION, PHONE);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("com.permission.request.half_trans", started.getAction());
        assertArrayEquals(new String[]{PHONE}, started.getStringArrayExtra("perms"));
    }

    public static class Host extends PermBaseActivity {
    }

    public static class Pager extends PermViewPagerFragment {
        void ask(belvodor.app.Fragment target, int code, String... perms) {
            requestPermissionsFor(target, code, perms);
        }
    }

    public static class Child extends PermFragment {
        List<String> granted = new ArrayList<>();

        @Override
        public void onGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }
    }

    @Test
    public void pagerResultReachesTheChildFragmentThroughTheBus() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Pager pager = new Pager();
        Child child = new Child();
        host.getFragmentManager().beginTransaction().add(pager, "pager").add(child, "child").commitNow();

        pager.ask(child, 7, CAMERA);
        assertEquals(7, shadowOf(host).getLastRequestedPermission().requestCode);
        host.onRequestPermissionsResult(7, new String[]{CAMERA}, new int[]{0});
        idle();
        assertEquals(1, child.granted.size());
    }

    @Test
    public void fragmentsOwnDeniedResultReachesItsOnDeniedThroughTheBus() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Child child = new Child();
        host.getFragmentManager().beginTransaction().add(child, "child").commitNow();

        child.requestPermissionsFor(9, CAMERA);
        host.onRequestPermissionsResult(9, new String[]{CAMERA}, new int[]{-1});
        idle();
        assertTrue(host.getFragmentManager().findFragmentByTag("PermViewPagerFragment") instanceof DeniedDialogFragment);
    }

    public static class CompatHost extends PermBaseAppCompatActivity {
        void ask(int code, String... perms) {
            requestPermissionsFor(code, perms);
        }
    }

    @Test
    public void appCompatBaseHandlesItsOwnCodeAndForwardsOthers() {
        CompatHost host = Robolectric.buildActivity(CompatHost.class).setup().get();
        host.ask(3, CAMERA);
        assertEquals(3, shadowOf(host).getLastRequestedPermission().requestCode);

        host.onRequestPermissionsResult(4, new String[]{CAMERA}, new int[]{0});
        idle();
        assertEquals(4, ((PermissionResultEvent) busEvents.get(0)).requestCode);

        host.onRequestPermissionsResult(3, new String[]{CAMERA}, new int[]{-1});
        idle();
        assertTrue(host.getFragmentManager().findFragmentByTag("PermViewPagerFragment") instanceof DeniedDialogFragment);
    }

    @Test
    public void deniedDialogCancelOnCode100RefreshesAndRunsTheFallback() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Permissions.showPermissionRationale(host, host, 100, java.util.Arrays.asList(CAMERA));
        idle();
        AlertDialog dialog = (AlertDialog) ((DeniedDialogFragment) host.getFragmentManager()
                .findFragmentByTag("PermViewPagerFragment")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(CoreActions.MSG_REFRESH, (int) busMessages.get(0));
    }

    @Test
    public void guideScreenNamesThePermissionsAndOpensSettings() {
        Intent intent = new Intent(app, PermGuideActivity.class).putExtra("g_perms", new String[]{CAMERA, PHONE});
        PermGuideActivity activity = Robolectric.buildActivity(PermGuideActivity.class, intent).setup().get();
        idle();
        TextView desc = activity.findViewById(R.id.tv_guide_desc);
        assertEquals(app.getString(R.string.perm_guide_desc, "\"相机\",\"电话\""), desc.getText().toString());

        activity.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideScreenWithoutPermissionsCloses() {
        PermGuideActivity activity = Robolectric.buildActivity(PermGuideActivity.class,
                new Intent(app, PermGuideActivity.class)).setup().get();
        idle();
        assertTrue(activity.isFinishing());
    }
}
