package com.elbebex.core.downloadnewguideinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallPrefs;
import com.elbebex.wifitools.appwall.completeinstallpop.CompleteInstallPopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CompleteInstallPopTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent installOf(String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg))
                .putExtra(Intent.EXTRA_UID, 10002));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anotherAppsInstallShowsThePopupOnce() {
        Intent show = installOf("com.other.app");
        assertEquals("com.elbebex.wifitools.appwall.completeinstallpop.ACTION.ACTION_SHOW", show.getAction());
        assertEquals("com.other.app", show.getStringExtra("pkg"));

        ActivityController<CompleteInstallPopActivity> controller = Robolectric.buildActivity(CompleteInstallPopActivity.class, show).setup();
        CompleteInstallPopActivity pop = controller.get();
        assertEquals("com.other.app is installed",
                ((TextView) pop.findViewById(R.id.complete_install_title)).getText().toString());
        assertEquals(1, CompleteInstallPrefs.getShowTimes());
        // Recreated on rotation, it is still the same show.
        controller.recreate();
        assertEquals(1, CompleteInstallPrefs.getShowTimes());

        // Within fre_time (60 minutes) of the last show nothing pops.
        assertNull(installOf("com.third.app"));
    }

    @Test
    public void dailyLimitStopsThePopupAfterTheIntervalHasPassed() {
        CompleteInstallPrefs.setShowDate(System.currentTimeMillis() - 61 * 60 * 1000);
        CompleteInstallPrefs.setShowTimes(5);
        boolean sameDay = CompleteInstallPrefs.isSameDay(new java.util.Date(CompleteInstallPrefs.getShowDate()), new java.util.Date());
        Intent show = installOf("com.other.app");
        if (sameDay) {
            assertNull(show);
        } else {
            assertEquals("com.other.app", show.getStringExtra("pkg"));
        }
    }
}
