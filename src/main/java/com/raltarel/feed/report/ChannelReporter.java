/*
 * Reports the feed home's channels: the channel list loaded (from the kept list or the server) and
 * each channel event, such as a tap on its tab.
 */
package com.raltarel.feed.report;

import com.elbebex.core.Analytics;
import com.raltarel.feed.model.ChannelItem;

import org.json.JSONObject;

import java.util.ArrayList;

public class ChannelReporter {
    private static final ChannelReporter INSTANCE = new ChannelReporter();

    public static ChannelReporter getInstance() {
        return INSTANCE;
    }

    public void onChannelEvent(String event, ChannelItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event).put("cid", item == null ? "" : item.getID());
        } catch (Exception e) {
            // plain values
        }
        Analytics.onEvent("feed_channel", json);
    }

    public void onChannelsLoaded(ArrayList<ChannelItem> items, boolean direct) {
        JSONObject json = new JSONObject();
        try {
            json.put("count", items == null ? 0 : items.size()).put("direct", direct);
        } catch (Exception e) {
            // plain values
        }
        Analytics.onEvent("feed_channels_loaded", json);
    }
}
