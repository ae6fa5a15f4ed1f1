package com.raltarel.feed.ui.componets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.raltarel.feed.utils.DownloadSource;

import framework.core.base.msg.MessageCenter;
import framework.core.base.msg.MessageHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadStatReporterTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void progressGoesOnTheBusAndBottomDownloadsAreCounted() throws Exception {
        final List<JSONObject> received = new ArrayList<JSONObject>();
        MessageHandler handler = new MessageHandler(new int[]{15802041}) {
            @Override
            public void handleMessage(Message msg) {
                received.add((JSONObject) msg.obj);
            }
        };
        MessageCenter.addListener(handler);
        DownloadStatReporter reporter = new DownloadStatReporter();
        reporter.setSource(DownloadSource.DIVERSION_BOTTOM);
        reporter.setNewsId("n1");

        reporter.onProgress(7, 512, 2048);
        reporter.onCompleted(7);
        shadowOf(Looper.getMainLooper()).idle();
        MessageCenter.removeListener(handler);

        assertEquals(1, received.size());
        assertEquals("onProgress", received.get(0).getString("method"));
        assertEquals(7, received.get(0).getLong("downloadId"));
        assertEquals(512, received.get(0).getLong("soFarBytes"));
        assertTrue(logged("lstt_diversion_bottom_downloaded"));
        assertTrue(logged("\"newsid\":\"n1\""));
    }

    @Test
    public void otherSourcesSendNoAnalytics() {
        DownloadStatReporter reporter = new DownloadStatReporter();
        reporter.setSource("feed");
        reporter.onConnected(1);
        reporter.onError(1, new RuntimeException("x"));
        assertFalse(logged("lstt_diversion_bottom"));
    }
}
