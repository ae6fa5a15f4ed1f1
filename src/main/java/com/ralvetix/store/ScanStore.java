/*
 * Shared state of the running scan: the application context for the scan tasks and the scan-page
 * categories by key (1 to 5), whose state the tasks and the screen move on.
 */
package com.ralvetix.store;

import android.content.Context;

import com.ralvetix.model.clean.CleanItem;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ScanStore {
    public static Context appContext;
    public static Map<Integer, CleanItem> items = new ConcurrentSkipListMap<>();

    public static void setState(int key, int state) {
        CleanItem item = items.get(key);
        if (item != null) {
            item.setState(state);
        }
    }
}
