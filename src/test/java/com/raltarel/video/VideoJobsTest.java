package com.raltarel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.raltarel.player.R;
import com.raltarel.video.cache.VideoPreloader;
import com.raltarel.video.netcheck.NetworkCheckTask;
import com.raltarel.video.stats.VideoStats;
import com.raltarel.video.ui.VideoProgressDialog;
import com.elbebex.core.config.ConfigManager;

import netcheck.NetCheckServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /** Whether one analytics line holds all the parts. */
    private static boolean logged(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void preloadCopiesTheFirstBytesIntoTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = File.createTempFile("clip", ".mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[4096]);
        out.close();
        String url = video.toURI().toString();
        VideoPreloader preloader = VideoPreloader.getInstance(app);
        assertFalse(preloader.isCached(url));

        preloader.preload("feed", url, new DefaultDataSourceFactory(app, "test", null), 1024);
        for (int i = 0; i < 100 && !logged("\"code\":\"2000\""); i++) {
            Thread.sleep(50);
        }
        assertTrue(preloader.isCached(url));
        assertTrue(logged("\"msg\":\"1024\""));

        // an empty address is refused before anything is reported
        ShadowLog.clear();
        preloader.preload("feed", "", new DefaultDataSourceFactory(app, "test", null), 1024);
        Thread.sleep(200);
        assertFalse(logged("f_player"));
    }

    @Test
    public void networkCheckReportsAWorkingProbeAndAnUnreachableOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetCheckServer server = NetCheckServer.start(0);
        JSONObject store = ConfigManager.getInstance().getSection("store");
        store.put("video_netcheck_url", server.getUrl());
        try {
            VideoStats.getInstance(app).submitNetworkCheck("feed", "s1");
            for (int i = 0; i < 100 && !logged("\"sid\":\"s1\""); i++) {
                Thread.sleep(50);
            }
            assertTrue(logged("\"sid\":\"s1\"", "\"name\":\"network\"", "\"code\":\"1\""));
        } finally {
            server.stop();
        }
        // nothing answers any more: the probe reports code 0
        new NetworkCheckTask("feed", "s2").run();
        assertTrue(logged("\"sid\":\"s2\"", "\"code\":\"0\""));
    }

    @Test
    public void progressOverlayShowsSeekBrightnessAndClampedVolume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoProgressDialog dialog = VideoProgressDialog.createAndShow(activity);
        TextView text = dialog.findViewById(R.id.tv_volume);
        ProgressBar bar = (ProgressBar) ((android.view.ViewGroup) text.getParent()).getChildAt(2);

        dialog.showVolume(-10);
        assertEquals("0%", text.getText().toString());
        assertEquals(0, bar.getProgress());

        dialog.showBrightness(130);
        assertEquals("100%", text.getText().toString());
        assertEquals(100, bar.getProgress());

        dialog.showSeekProgress(3.5f, "07:43", "35:21", 31);
        assertEquals("07:43 / 35:21", text.getText().toString());
        assertEquals(31, bar.getProgress());
        assertTrue(dialog.isShowing());
    }
}
