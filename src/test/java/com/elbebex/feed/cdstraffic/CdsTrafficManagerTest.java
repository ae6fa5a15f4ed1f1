package com.elbebex.feed.cdstraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;

import com.elbebex.core.R;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.request.channel.ChannelRequest;
import com.elbebex.launcher.ui.MainActivityICS;
import com.raltarel.feed.manager.FeedManager;
import com.raltarel.feed.model.ChannelItem;
import com.raltarel.feed.ui.componets.FeedView;

import feedserver.FeedServer;
import framework.core.app.AppContextHolder;
import framework.core.base.msg.MessageHandler;
import framework.core.prefs.FeedPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CdsTrafficManagerTest {
    private FeedServer server;
    private final List<String> jumps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A request still running from an earlier test would store its order in this test's prefs.
        java.util.concurrent.ThreadPoolExecutor pool =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(20);
        }
        // A fresh manager for each test, registered with the feed as at app start.
        Field instance = CdsTrafficManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = FeedServer.start(0);
        ConfigManager.getInstance().getSection("server").put("feed", server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CdsTrafficManager.ChannelJumper channelJumper(final int code) {
        return new CdsTrafficManager.ChannelJumper() {
            @Override
            public int jump(String channelId) {
                jumps.add(channelId);
                return code;
            }
        };
    }

    @Test
    public void requestedOrderIsKeptAndSendsTheFeedToItsChannel() throws Exception {
        final List<Integer> messages = new ArrayList<>();
        AppContextHolder.addListener(new MessageHandler(new int[]{15802128}) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        CdsTrafficManager manager = CdsTrafficManager.getInstance();
        manager.setChannelJumper(channelJumper(0));

        manager.requestCdsTraffic();
        boolean sent = false;
        for (int i = 0; i < 250 && !sent; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            sent = FeedManager.getInstance().distribute();
        }
        ShadowLooper.idleMainLooper();

        assertTrue(sent);
        // The server's order for the experiment value the settings give (V1_LSTT_72825 = B).
        assertEquals("91005", jumps.get(0));
        assertEquals(1, messages.size());
        JSONObject kept = new JSONObject(FeedPrefs.getString("feed_cds_traffic", "content", null));
        assertEquals(2, kept.getJSONObject("result").getInt("type"));
        assertNotNull(FeedPrefs.getString("feed_cds_traffic", "requestId", null));
    }

    @Test
    public void channelJumpIsRetriedOnceAfterMinusTwo() throws Exception {
        CdsTrafficManager manager = CdsTrafficManager.getInstance();
        manager.saveCache("{\"retCd\":\"0\",\"result\":{\"type\":2,\"channelId\":\"88888\",\"expire\":60}}", "r1");
        manager.requestCdsTraffic(); // reads the kept order: no request
        manager.setChannelJumper(channelJumper(-2));

        assertFalse(manager.distribute());
        manager.retryChannelDistribute();
        manager.retryChannelDistribute();

        assertEquals(2, jumps.size());
        assertEquals("88888", jumps.get(1));
    }

    @Test
    public void ordersThatCannotBeCarriedOutReportFalse() throws Exception {
        CdsTrafficManager manager = CdsTrafficManager.getInstance();
        // Type 5 only asks for the channel list again.
        manager.saveCache("{\"retCd\":\"0\",\"result\":{\"type\":5,\"expire\":60}}", "r5");
        manager.requestCdsTraffic();
        assertFalse(manager.distribute());
        assertTrue(ChannelRequest.ChannelRequestController.getInstance().takeNeedRequest());

        // A web page is no deep link; an action no activity answers cannot be launched.
        for (String result : new String[]{"{\"type\":3,\"deepLinkUrl\":\"https://news.example.org/n1\"}",
                "{\"type\":4,\"activityPge\":\"com.example.none\",\"action\":\"com.example.OPEN\"}",
                "{\"type\":1,\"tabId\":\"Discover\"}", "{\"type\":9}"}) {
            manager.saveCache("{\"retCd\":\"0\",\"result\":" + result.replace("}", ",\"expire\":60}"), "r");
            manager.requestCdsTraffic();
            assertFalse(result, manager.distribute());
        }
        Application app = RuntimeEnvironment.getApplication();
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aChannelOrderWaitsForTheChannelList() throws Exception {
        CdsTrafficManager.getInstance()
                .saveCache("{\"retCd\":\"0\",\"result\":{\"type\":2,\"channelId\":\"88888\",\"expire\":60}}", "r3");
        CdsTrafficManager.getInstance().requestCdsTraffic(); // an earlier request's order
        MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class,
                new Intent().putExtra("tab", MainActivityICS.TAB_DISCOVER)).setup().get();
        FeedView feed = (FeedView) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0);
        for (int i = 0; i < 100 && feed.getCurrentPage() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("88888", ((ChannelItem) feed.getCurrentPage().getTag()).getID());
    }

    @Test
    public void openingTheFeedTabCarriesOutATabOrder() throws Exception {
        CdsTrafficManager.getInstance()
                .saveCache("{\"retCd\":\"0\",\"result\":{\"type\":1,\"tabId\":\"Mine\",\"expire\":60}}", "r2");
        CdsTrafficManager.getInstance().requestCdsTraffic();
        MainActivityICS main = Robolectric.buildActivity(MainActivityICS.class,
                new Intent().putExtra("tab", MainActivityICS.TAB_DISCOVER)).setup().get();
        assertEquals(MainActivityICS.TAB_MINE, main.getCurrentTab());
    }
}
