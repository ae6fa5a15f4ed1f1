/*
 * Looks up the app's downloads in the system download provider (columns status, description,
 * local_uri; status 8 is successful).
 */
package com.elbebex.core.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

public class DownloadManagerHelper {
    private final DownloadManager manager;

    public DownloadManagerHelper(Context context) {
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public Cursor query(Query query) {
        return manager.query(query.query);
    }

    /**
     * Which downloads to look up.
     */
    public static class Query {
        private final DownloadManager.Query query = new DownloadManager.Query();

        public Query setFilterById(long[] ids) {
            query.setFilterById(ids);
            return this;
        }
    }
}
