/*
 * Front of the app's own download table (DownloadProvider): reads one download by id and tells the
 * registered listeners about each change written to the table. A row written with status 192 is
 * running (onStart the first time, then onProgress), 190 waiting, 193 paused, 200 complete and
 * 400 to 499 failed; 500 and above are the install tracking's states. Completion is also broadcast
 * as android.intent.action.NEW_DOWNLOAD_COMPLETE with the id in extra_download_id.
 */
package com.elbebex.core.download.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.elbebex.core.download.DownloadProvider;
import com.elbebex.core.download.manager.model.DownloadItem;

import framework.core.app.AppContextHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    private static DownloadManager instance;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Long> started = Collections.synchronizedSet(new HashSet<>());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public DownloadItem getDownloadItem(long id) {
        Context context = AppContextHolder.getAppContext();
        Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), null, null, null, null);
        List<DownloadItem> list = new DownloadItem.Parser().parse(cursor);
        return list.isEmpty() ? null : list.get(0);
    }

    public void onChanged(Context context, long id, ContentValues values) {
        Integer status = values.getAsInteger("status");
        if (status == null) {
            if (values.containsKey("current_bytes")) {
                DownloadItem item = getDownloadItem(id);
                if (item != null) {
                    for (DownloadListener l : listeners) {
                        l.onProgress(id, item.getCurrentBytes(), item.getTotalBytes());
                    }
                }
            }
            return;
        }
        boolean firstStart = status == 192 && started.add(id);
        for (DownloadListener l : listeners) {
            if (status == 192) {
                if (firstStart) {
                    l.onStart(id);
                }
                DownloadItem item = getDownloadItem(id);
                if (item != null) {
                    l.onProgress(id, item.getCurrentBytes(), item.getTotalBytes());
                }
            } else if (status == 190) {
                l.onWaiting(id);
            } else if (status == 193) {
                l.onPause(id);
            } else if (status == 200) {
                l.onComplete(id);
            } else if (status >= 400 && status < 500) {
                l.onError(id, new Exception("download failed: " + status));
            }
        }
        if (status == 200) {
            Intent intent = new Intent("android.intent.action.NEW_DOWNLOAD_COMPLETE");
            intent.setPackage(context.getPackageName());
            intent.putExtra("extra_download_id", id);
            context.sendBroadcast(intent);
        }
    }

    public void onRemoved(long id) {
        started.remove(id);
        for (DownloadListener l : listeners) {
            l.onRemove(id);
        }
    }
}
