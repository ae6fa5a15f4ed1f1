package com.elbebex.wifitools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.wifitools.speedtest.SpeedTester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTesterTest {

    @Test
    public void downloadsFromTheHostAndReportsEachSecondThenTheAverage() throws Exception {
        SpeedTestServer server = new SpeedTestServer(0);
        ConfigManager.getInstance().getSection("server")
                .put("speedtest", "http://127.0.0.1:" + server.getPort() + "/speedtest");
        final List<Message> got = new ArrayList<>();
        try {
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    got.add(Message.obtain(msg));
                }
            };
            new SpeedTester(handler).startTest();
            long end = System.currentTimeMillis() + 20000;
            while ((got.isEmpty() || got.get(got.size() - 1).what != 1) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        assertEquals(9, got.size());
        long sum = 0;
        for (int i = 0; i < 8; i++) {
            assertEquals(0, got.get(i).what);
            sum += got.get(i).arg1;
        }
        // The whole 10 MB arrives before the first tick, which scales 2.9 s down to one second.
        assertEquals(10 * 1024 * 1024 * 10 / 29, sum);
        Message average = got.get(8);
        assertEquals(1, average.what);
        assertTrue(average.arg1 > 0 && average.arg1 < 10 * 1024 * 1024);
    }
}
