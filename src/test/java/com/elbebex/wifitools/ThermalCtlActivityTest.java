package com.elbebex.wifitools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elbebex.core.R;
import com.elbebex.wifitools.thermal.ThermalCtlActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThermalCtlActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ThermalCtlActivity open(boolean endJumpMain) {
        ThermalCtlActivity.start(app, "mine", endJumpMain);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ThermalCtlActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void scansCoolsAndLeavesForTheMainScreen() {
        ThermalCtlActivity activity = open(true);
        idle(2100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cooling_scan_result_view).getVisibility());

        activity.findViewById(R.id.thermal_cool_btn).performClick();
        idle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cooling_complete_container).getVisibility());
        idle(2500);
        TextView online = (TextView) activity.findViewById(R.id.tvOnline);
        assertEquals("Your phone is cool", ((TextView) activity.findViewById(R.id.thermal_state_text)).getText().toString());

        online.performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("wifi.intent.action.MAINACTIVITYICS", main.getAction());
        assertEquals("Discover", main.getStringExtra("tab"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecentCoolingShowsTheCooledStateWithoutCoolingAgain() {
        ThermalCtlActivity first = open(false);
        idle(2100);
        first.findViewById(R.id.thermal_cool_btn).performClick();
        idle(4500);
        // The finish card counts down and then leaves; this one was opened without the jump.
        idle(5500);
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        ThermalCtlActivity second = open(false);
        idle(2100);
        assertEquals(View.GONE, second.findViewById(R.id.cooling_scan_result_view).getVisibility());
        assertEquals("Your phone is cool", ((TextView) second.findViewById(R.id.thermal_state_text)).getText().toString());
    }
}
