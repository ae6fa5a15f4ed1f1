package com.elbebex.feed.request.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elbebex.feed.request.message.FeedRequest2;
import com.elbebex.feed.request.message.FeedRequest3;

import feedserver.AdsHandler;
import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRequestTaskTest {
    private FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = FeedServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FeedRequestParams.Builder params(String channelId, int pageNo) {
        return FeedRequestParams.Builder.newBuilder().setUrl(AdsHandler.PID).setSignUrl(server.getUrl())
                .setSerialId("serial-42").setChannelId(channelId).setPageNo(pageNo).setLoadType(1)
                .setScene("lock").setAct("auto");
    }

    @Test
    public void adRequestGetsThePagesAdsOfItsChannel() throws Exception {
        FeedResponse response = FeedRequestTask.create(params("91005", 1).build()).execute();

        assertTrue(response.hasResult());
        assertEquals("feed.ads", response.getHeaders().get("pid"));
        assertNotNull(response.getHeaders().get("sign"));
        assertEquals(0, response.getAdResponse().getCode());
        FeedRequest2 ads = FeedRequest2.parser().parseFrom(response.getAdResponse().getData());
        assertEquals(91005, ads.getChannelId());
        assertEquals(3, ads.getItems().size());
        assertTrue(ads.isHasMore());
        FeedRequest3 first = ads.getItems().get(0);
        assertEquals("serial-42", first.getRequestId());
        assertEquals("Cloud storage, first month free", first.getTitle());

        FeedRequest2 last = FeedRequest2.parser().parseFrom(
                FeedRequestTask.create(params("91005", 2).build()).execute().getAdResponse().getData());
        assertEquals("Fast chargers, two for one", last.getItems().get(1).getTitle());
        assertFalse(last.isHasMore());
    }

    @Test
    public void unreachableServerGivesNoResultButItsError() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        FeedResponse response = FeedRequestTask.create(FeedRequestParams.Builder.newBuilder().setUrl(AdsHandler.PID)
                .setSignUrl("http://127.0.0.1:" + closed.getLocalPort() + "/feed").setChannelId("x").build()).execute();

        assertFalse(response.hasResult());
        assertNotNull(FeedResponse.toModel(response).exception);
    }
}
