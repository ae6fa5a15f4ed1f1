package com.elbebex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.elbebex.browser.ui.WkBrowserActivity;
import com.elbebex.core.config.AbstractConfig;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.launcher.ui.MainActivityICS;
import com.elbebex.taichi.TaiChiApi;

import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;

import launch.Launch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {

    @Test
    public void appStartsAndLauncherOpensOnTheTabItIsSent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CoreApp);
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getAppContext());

        Intent browse = new Intent("wifi.intent.action.BROWSER", Uri.parse("http://127.0.0.1/page"));
        Intent intent = new Intent("wifi.intent.action.MAINACTIVITYICS")
                .putExtra("tab", "Discover").putExtra("jump_intent", browse);
        MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class, intent).setup().get();

        assertEquals(MainActivityICS.TAB_DISCOVER, main.getCurrentTab());
        assertEquals(browse.getData(), shadowOf(main).getNextStartedActivity().getData());
        main.findViewById(R.id.main_tab_mine).performClick();
        assertEquals(MainActivityICS.TAB_MINE, main.getCurrentTab());
    }

    @Test
    public void launchPrintsTheScreenAndTheBrowserOpensItsPage() throws Exception {
        Activity main = Launch.start(MainActivityICS.class, new Bundle(), null);
        assertTrue(Launch.screen(main), Launch.screen(main).contains("TextView main_tab_discover \"Discover\""));

        Activity browser = Launch.start(WkBrowserActivity.class, new Bundle(), "http://127.0.0.1/news");
        android.view.ViewGroup content = browser.findViewById(android.R.id.content);
        assertEquals("http://127.0.0.1/news", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void busDeliversOnTheMainThreadToHandlersOfTheId() {
        final List<String> got = new ArrayList<>();
        MessageHandler handler = new MessageHandler(new int[]{100}) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + ":" + msg.obj + ":" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        handler.addMessage(101);
        AppContextHolder.addListener(handler);
        AppContextHolder.dispatch(Message.obtain(null, 100, "a"));
        AppContextHolder.getObsever().dispatch(Message.obtain(null, 101, "b"));
        MessageCenter.dispatch(102, 0, 0, "c");
        ShadowLooper.idleMainLooper();
        assertEquals("[100:a:true, 101:b:true]", got.toString());

        AppContextHolder.removeListener(handler);
        AppContextHolder.dispatch(Message.obtain(null, 100, "d"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, got.size());
    }

    public static class ShowTimeConfig extends AbstractConfig {
        JSONObject loaded;

        public ShowTimeConfig(Context context) {
            super(context);
        }

        @Override
        protected void onLoad(JSONObject json) {
            loaded = json;
        }
    }

    @Test
    public void settingsFileFeedsConfigsAbValuesAndSwitches() {
        ConfigManager configs = ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        configs.register("consusspop1", ShowTimeConfig.class);
        ShowTimeConfig config = configs.getConfig(ShowTimeConfig.class);
        assertEquals(configs.getConfig("consusspop1").toString(), config.loaded.toString());
        assertSame(config, configs.getConfig(ShowTimeConfig.class));
        assertEquals(null, configs.getConfig(CoreStartTest.class));

        assertEquals("fallback", TaiChiApi.getString("no_such_key", "fallback"));
        assertTrue(FeatureConfig.getInstance().isEnabled("no_such_switch", true));
        assertFalse(FeatureConfig.getInstance().isEnabled("no_such_switch", false));
    }

    @Test
    public void analyticsEventsAreLoggedWithIdAndPayload() {
        Analytics.onEvent("thermal_enter");
        Analytics.onEventWithJson("perms_request", "{\"code\":1}");
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Analytics.TAG)) {
            assertEquals(Log.INFO, item.type);
            lines.add(item.msg);
        }
        assertTrue(lines.toString(), lines.get(0).startsWith("thermal_enter"));
        assertTrue(lines.toString(), lines.get(1).startsWith("perms_request") && lines.get(1).endsWith("{\"code\":1}"));
    }
}
