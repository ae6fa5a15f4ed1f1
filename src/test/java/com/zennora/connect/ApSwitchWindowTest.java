package com.zennora.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elbebex.connect.R;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.launcher.ui.MainActivityICS;
import com.zennora.connect.utils.outer.ApSwitchWindow;
import com.zennora.connect.utils.outer.OnlineCountStore;

import feedserver.FeedServer;

import framework.core.base.msg.MessageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ApSwitchWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> banners = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.connect_text1) != null) {
                banners.add(v);
            }
        }
        return banners;
    }

    @Test
    public void bannerTapOpensTheMainScreenOnDiscover() throws Exception {
        new ApSwitchWindow(app).show(new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
            }
        }, new WkAccessPoint("Cafe", "aa:bb:cc:00:02:01", 2, -50));
        View banner = overlays().get(0);

        assertEquals("Connected to Cafe", ((TextView) banner.findViewById(R.id.connect_text1)).getText().toString());
        assertEquals("Success rate 90%", ((TextView) banner.findViewById(R.id.connect_text2)).getText().toString());
        assertEquals(1, OnlineCountStore.getOnlineCount());

        banner.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("wifi.intent.action.MAINACTIVITYICS", intent.getAction());
        assertTrue(overlays().isEmpty());
        FeedServer feed = FeedServer.start(0);
        try {
            ConfigManager.getInstance().getSection("server").put("feed", feed.getUrl());
            MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class, intent).setup().get();
            assertEquals(MainActivityICS.TAB_DISCOVER, main.getCurrentTab());
        } finally {
            feed.stop();
        }
    }

    @Test
    public void passwordConnectionInTheConnectTabRunsPromptBannerAndNearbyCheck() throws Exception {
        ConnectTests.startServer();
        app.getSharedPreferences("device_state", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).commit();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(MobileDataGuideTest.scan("Cafe", "aa:bb:cc:00:02:02", -50)));
        MobileDataGuideTest.setNetwork(ConnectivityManager.TYPE_WIFI);
        MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class).setup().get();

        ListView list = main.findViewById(R.id.connect_ap_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(ask.getWindow().getDecorView()).setText("latte123");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, overlays().size());
        assertEquals("com.zennora.connect.ui.OuterConnectActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ConnectTests.await(() -> ShadowDialog.getLatestDialog() != ask);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(overlays().isEmpty());
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
