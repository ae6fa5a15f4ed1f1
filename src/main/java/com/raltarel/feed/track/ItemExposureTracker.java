/*
 * Counts how often each feed item was in a loaded list and how often it was shown, and reports each
 * show with the count so far.
 */
package com.raltarel.feed.track;

import com.elbebex.core.Analytics;
import com.raltarel.feed.model.FeedItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ItemExposureTracker {
    private static final ItemExposureTracker INSTANCE = new ItemExposureTracker();
    private final Map<String, Integer> listed = new HashMap<String, Integer>();
    private final Map<String, Integer> shown = new HashMap<String, Integer>();

    public static ItemExposureTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void reportList(ArrayList<FeedItem> items) {
        if (items == null) {
            return;
        }
        for (FeedItem item : items) {
            Integer count = listed.get(item.getID());
            listed.put(item.getID(), count == null ? 1 : count + 1);
        }
    }

    public synchronized void reportShow(FeedItem item, int from) {
        Integer count = shown.get(item.getID());
        count = count == null ? 1 : count + 1;
        shown.put(item.getID(), count);
        JSONObject json = new JSONObject();
        try {
            Integer inList = listed.get(item.getID());
            json.put("newsId", item.getID()).put("from", from).put("shows", count)
                    .put("listed", inList == null ? 0 : inList);
        } catch (Exception e) {
            // plain values
        }
        Analytics.onEvent("item_exposure", json);
    }
}
