package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import belvodor.app.BaseActivity;

import com.elbebex.connect.R;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;
import com.elbebex.launcher.ui.MainActivityICS;
import com.zennora.connect.share.MobileDataGuide;
import com.zennora.connect.task.ConnectServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MobileDataGuideTest {
    private final String[] result = new String[2];
    private final Callback callback = new Callback() {
        @Override
        public void run(int code, String msg, Object data) {
            result[0] = String.valueOf(code);
            result[1] = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        ConnectTests.startServer();
    }

    static ScanResult scan(String ssid, String bssid, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = "[WPA2-PSK-CCMP][ESS]";
        r.level = level;
        return r;
    }

    static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectTabLooksUpThePasswordsOfTheScannedAccessPoints() throws Exception {
        ConnectServer.post("/share", new JSONObject().put("ssid", "Cafe").put("bssid", "aa:bb:cc:00:00:11").put("pwd", "latte123"));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Cafe", "aa:bb:cc:00:00:11", -50), scan("Home", "aa:bb:cc:00:00:12", -70)));
        setNetwork(ConnectivityManager.TYPE_WIFI);

        MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class).setup().get();
        main.findViewById(R.id.connect_query_btn).performClick();
        final TextView status = main.findViewById(R.id.connect_status);
        ConnectTests.await(() -> status.getText().length() > 0);

        assertEquals("Passwords found: 1", status.getText().toString());
        ListView list = main.findViewById(R.id.connect_ap_list);
        assertTrue(list.getAdapter().getItem(0).toString().contains("(password known)"));
    }

    @Test
    public void noAccessPointsShowsANoticeThatEndsWith10007() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new MobileDataGuide(activity).queryAccessPoints(new ArrayList<WkAccessPoint>(), callback, 0, false, "tab");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("10007", result[1]);
    }

    @Test
    public void offlineWithoutSimTellsTheUserAndReports10016() throws Exception {
        setNetwork(-1);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ArrayList<WkAccessPoint> aps = new ArrayList<>(Arrays.asList(new WkAccessPoint("Cafe", "aa:bb:cc:00:00:11", 2, -50)));
        new MobileDataGuide(activity).queryAccessPoints(aps, callback, 0, false, "tab");

        assertEquals("10016", result[1]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the dialog's button only closes it; the result was already given
        result[1] = "none";
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("none", result[1]);
    }

    @Test
    public void manualQueryOfflineReports10013WithoutAsking() {
        setNetwork(-1);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ArrayList<WkAccessPoint> aps = new ArrayList<>(Arrays.asList(new WkAccessPoint("Cafe", "aa:bb:cc:00:00:11", 2, -50)));
        new MobileDataGuide(activity).queryAccessPoints(aps, callback, 0, true, "tab");

        assertEquals("10013", result[1]);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
