/*
 * The junk clean's stored record: the scan version and the time of the last clean, in seconds.
 */
package com.ralvetix.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvetix.store.ScanStore;

public class ScanPrefs {
    private static final ScanPrefs INSTANCE = new ScanPrefs();

    public static ScanPrefs getInstance() {
        return INSTANCE;
    }

    public long getVersion() {
        return prefs().getLong("version", 0);
    }

    public void saveVersion(long version) {
        prefs().edit().putLong("version", version).apply();
    }

    public int getCleanTime() {
        return prefs().getInt("clean_time", 0);
    }

    public void saveCleanRecord(int version, int timeSec) {
        prefs().edit().putLong("version", version).putInt("clean_time", timeSec).apply();
    }

    private SharedPreferences prefs() {
        return ScanStore.appContext.getSharedPreferences("clean_scan", Context.MODE_PRIVATE);
    }
}
