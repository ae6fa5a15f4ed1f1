package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elbebex.connect.R;
import com.elbebex.core.model.WkAccessPoint;
import com.zennora.connect.ui.OuterConnectActivity;
import com.zennora.connect.utils.outer.NearbyApCounter;
import com.zennora.connect.utils.outer.NearbyApDialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyApTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WkAccessPoint ap = new WkAccessPoint("Station", "aa:bb:cc:00:03:01", 2, -60);

    @Before
    public void agree() {
        app.getSharedPreferences("device_state", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).commit();
    }

    @Test
    public void popupOpensUntilTheDailyLimitIsReached() {
        for (int shown = 0; shown < 2; shown++) {
            assertTrue(NearbyApDialogManager.getInstance().showDialogIfAdapt(app, ap));
            Intent intent = shadowOf(app).getNextStartedActivity();
            OuterConnectActivity popup = Robolectric.buildActivity(OuterConnectActivity.class, intent).setup().get();
            assertEquals("Wi-Fi \"Station\" is nearby", ((TextView) popup.findViewById(R.id.nearby_ap_title)).getText().toString());
        }

        assertEquals(2, NearbyApCounter.getDailyCount());
        assertFalse(NearbyApDialogManager.getInstance().showDialogIfAdapt(app, ap));
    }

    @Test
    public void noPopupWithoutTheUsersAgreementOrForAnInvalidSsid() {
        NearbyApDialogManager.getInstance().showDialogIfAdapt(app, new WkAccessPoint("<unknown ssid>", "x", 0, -60));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        app.getSharedPreferences("device_state", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", false).commit();
        assertFalse(NearbyApDialogManager.getInstance().showDialogIfAdapt(app, ap));
    }
}
