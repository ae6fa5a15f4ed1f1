package com.elbebex.feed.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.core.model.FeedChannelInfo;
import com.elbebex.feed.ui.WkFeedPage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedExposureMonitorTest {
    private static final String BROWSER = "com.elbebex.browser.ui.WkBrowserActivity";

    @After
    public void tearDown() {
        FeedExposureMonitor.getInstance().reset();
    }

    private static List<String> exposures() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("feeds_out")) {
                events.add(item.msg.substring(item.msg.indexOf('{')));
            }
        }
        return events;
    }

    @Test
    public void leavingAListedActivityIsReportedAndStayingOnAListedPageToo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedExposureMonitor monitor = FeedExposureMonitor.getInstance();
        monitor.onTargetChanged(BROWSER);
        monitor.onTargetChanged("com.example.OtherActivity");
        assertEquals(1, exposures().size());
        JSONObject leave = new JSONObject(exposures().get(0));
        assertEquals("leave", leave.getString("action"));
        assertEquals(BROWSER, leave.getString("page"));

        FeedChannelInfo channel = new FeedChannelInfo();
        channel.setId("10001");
        WkFeedPage page = new WkFeedPage(activity, channel);
        activity.setContentView(page);
        page.onShow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        JSONObject stay = new JSONObject(exposures().get(1));
        assertEquals("stay", stay.getString("action"));
        assertEquals(WkFeedPage.class.getName(), stay.getString("page"));
    }

    @Test
    public void nothingIsReportedWhenTheSwitchIsOffOrTheTargetUnlisted() throws Exception {
        FeedExposureMonitor monitor = FeedExposureMonitor.getInstance();
        monitor.onTargetChanged("com.example.A");
        monitor.onTargetChanged("com.example.B");
        assertFalse(monitor.isInExposureList("com.example.A"));

        JSONObject taichi = ConfigManager.getInstance().getSection("taichi");
        taichi.put("V1_LSN_79664", "A");
        try {
            monitor.onTargetChanged(BROWSER);
            monitor.onTargetChanged("com.example.C");
        } finally {
            taichi.put("V1_LSN_79664", "B");
        }
        assertTrue(exposures().isEmpty());
    }
}
