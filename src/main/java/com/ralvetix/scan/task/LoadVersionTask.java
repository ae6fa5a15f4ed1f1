/*
 * Brings the stored scan version up to the installed app's version code, so that the clean record
 * saved after this scan names the version that made it.
 */
package com.ralvetix.scan.task;

import android.os.AsyncTask;

import com.ralvetix.prefs.ScanPrefs;
import com.ralvetix.store.ScanStore;

import framework.core.util.Logger;

public class LoadVersionTask extends AsyncTask<String, Void, Long> {
    private final long version;

    public LoadVersionTask(long version) {
        this.version = version;
    }

    @Override
    protected Long doInBackground(String... params) {
        long current = version;
        try {
            current = ScanStore.appContext.getPackageManager()
                    .getPackageInfo(ScanStore.appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger.error(e);
        }
        if (current != version) {
            ScanPrefs.getInstance().saveVersion(current);
        }
        return current;
    }
}
