/*
 * Results of the current junk scan, shared by the scan tasks and the clean screen: the category
 * totals, each category's entries, and the list of paths chosen for cleaning.
 */
package com.ralvetix.holder;

import com.ralvetix.result.ScanCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ScanResultHolder {
    private static final ScanResultHolder INSTANCE = new ScanResultHolder();
    private final Map<Integer, ScanCategory> categories = new ConcurrentSkipListMap<>();
    private final Map<Integer, ArrayList<ScanCategory>> details = new ConcurrentSkipListMap<>();
    private final List cleanList = new ArrayList();

    public static ScanResultHolder getInstance() {
        return INSTANCE;
    }

    public void clear() {
        categories.clear();
        details.clear();
        cleanList.clear();
    }

    public List getCleanList() {
        return cleanList;
    }

    public Map<Integer, ArrayList<ScanCategory>> getDetails() {
        return details;
    }

    public Map<Integer, ScanCategory> getCategories() {
        return categories;
    }

    public void putCategory(int type, ScanCategory category) {
        categories.put(type, category);
    }
}
