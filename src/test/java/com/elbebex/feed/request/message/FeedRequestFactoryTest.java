package com.elbebex.feed.request.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbebex.core.config.ConfigManager;

import feedserver.FeedCall;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRequestFactoryTest {

    @Test
    public void messagesAreFilledFromThePageSettingsAndTheDevice() throws Exception {
        ConfigManager.getInstance().getSection("config").put("feed_request",
                new JSONObject().put("3", new JSONObject().put("caller", "lockscreen").put("expId", "e7")));
        Map<Integer, Object> phone = FeedCall.fields(FeedRequestFactory.buildFeedRequest(3, "serial-1").toByteArray());
        assertEquals(1, FeedCall.integer(phone, 1));
        assertEquals("lockscreen", FeedCall.string(phone, 2));
        assertEquals("serial-1", FeedCall.string(phone, 4));
        assertEquals("3", FeedCall.string(phone, 5));
        assertEquals("e7", FeedCall.string(phone, 20));

        Map<Integer, Object> device = FeedCall.fields(FeedRequestFactory.buildDeviceInfo().toByteArray());
        assertEquals("android", FeedCall.string(device, 1));
        assertEquals(1, FeedCall.integer(device, 4));
        assertEquals("com.quararex.wifilocating", FeedCall.string(device, 16));
        assertFalse(device.containsKey(17));

        Map<Integer, Object> preference = FeedCall.fields(FeedRequestFactory.buildPreference(
                new JSONObject().put("sex", 2).put("detect", "x")).toByteArray());
        assertEquals(2, FeedCall.integer(preference, 1));
        assertFalse(preference.containsKey(4));
    }

    @Test
    public void installTimeIsSentOnlyInExperimentGroupB() throws Exception {
        JSONObject taichi = ConfigManager.getInstance().getSection("taichi");
        taichi.put("V1_LSAD_39913", "b");
        try {
            assertTrue(FeedCall.fields(FeedRequestFactory.buildDeviceInfo().toByteArray()).containsKey(17));
        } finally {
            taichi.remove("V1_LSAD_39913");
        }
    }
}
