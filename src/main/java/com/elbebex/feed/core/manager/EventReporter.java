/*
 * Reports a feed function event (refresh, reload, ...) to the app's analytics under its "funid".
 */
package com.elbebex.feed.core.manager;

import com.elbebex.core.Analytics;

import java.util.HashMap;

public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void onEvent(HashMap map) {
        Analytics.onEvent((String) map.get("funid"), new HashMap<String, String>(map));
    }
}
