/*
 * Downloads an app through the app's download table (DownloadProvider). start() adds a row for the
 * url, unless one for it is still waiting or running, and fetches the file on its own thread. The
 * byte counts and the status (192 running, 200 done, 491 failed) are written to the row as it goes,
 * on the main thread, so that DownloadManager's listeners hear of each change where they may draw.
 * A finished download of the url is installed instead. As one of those listeners (CoreApp adds it) it puts each change on the message
 * bus: 88801000 while a download waits, runs or fails and 88801001 when it is done, with the row as
 * a bus DownloadItem (state 1 waiting, 2 running, 4 paused, 8 done, 16 failed) whose extra carries
 * the md5 and newsId of the row's description.
 */
package com.elbebex.core.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.URLUtil;

import com.elbebex.core.download.manager.DownloadListener;
import com.elbebex.core.download.manager.DownloadManager;
import com.elbebex.core.downloadnewguideinstall.GuideInstallStore;

import framework.core.app.AppContextHolder;
import framework.core.base.download.model.DownloadItem;
import framework.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloader implements DownloadListener {
    public static final int MSG_DOWNLOAD_CHANGED = 88801000;
    public static final int MSG_DOWNLOAD_DONE = 88801001;
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * description is the JSON the rest of the app reads from a row (newsId, appMd5). Returns the
     * download's id.
     */
    public static long start(Context context, final String url, String appName, String packageName,
            String description) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(DownloadProvider.CONTENT_URI, new String[]{"_id", "status"},
                "uri=? AND status IN (190, 192, 200)", new String[]{url}, "_id DESC");
        try {
            if (c.moveToFirst()) {
                if (c.getInt(1) == 200) {
                    GuideInstallStore store = new GuideInstallStore();
                    store.install(context, store.findById(context, c.getLong(0)), "feed");
                }
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                URLUtil.guessFileName(url, null, APK_TYPE));
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("title", appName);
        values.put("app_name", appName);
        values.put("description", description);
        values.put("package_name", packageName);
        values.put("mimetype", APK_TYPE);
        values.put("_data", file.getPath());
        values.put("source_id", "feed");
        values.put("status", 190);
        final Uri row = resolver.insert(DownloadProvider.CONTENT_URI, values);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(row, url, file);
            }
        }, "app-download").start();
        return ContentUris.parseId(row);
    }

    private static void fetch(Uri row, String url, File file) {
        ContentValues values = new ContentValues();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            values.put("total_bytes", connection.getContentLength());
            values.put("status", 192);
            write(row, values);
            file.getParentFile().mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    values = new ContentValues();
                    values.put("current_bytes", done);
                    write(row, values);
                }
            }
            values = new ContentValues();
            values.put("total_bytes", done);
            values.put("status", 200);
        } catch (IOException e) {
            Logger.error(e);
            values = new ContentValues();
            values.put("status", 491);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        values.put("lastmod", System.currentTimeMillis());
        write(row, values);
    }

    private static void write(final Uri row, final ContentValues values) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppContextHolder.getAppContext().getContentResolver().update(row, values, null, null);
            }
        });
    }

    private static void post(long id) {
        com.elbebex.core.download.manager.model.DownloadItem row = DownloadManager.getInstance().getDownloadItem(id);
        if (row == null) {
            return;
        }
        DownloadItem item = new DownloadItem();
        item.downloadId = id;
        item.currentBytes = row.getCurrentBytes();
        item.totalBytes = row.getTotalBytes();
        int status = row.getStatus();
        item.state = status == 190 ? 1 : status == 192 ? 2 : status == 193 ? 4 : status == 200 ? 8 : 16;
        try {
            JSONObject description = new JSONObject(String.valueOf(row.getDescription()));
            item.extra = new JSONObject().put("md5", description.optString("appMd5"))
                    .put("newsId", description.optString("newsId")).toString();
        } catch (JSONException e) {
            Logger.log(e);
        }
        AppContextHolder.dispatch(Message.obtain(null, item.state == 8 ? MSG_DOWNLOAD_DONE : MSG_DOWNLOAD_CHANGED, item));
    }

    @Override
    public void onStart(long id) {
    }

    @Override
    public void onRemove(long id) {
    }

    @Override
    public void onPause(long id) {
        post(id);
    }

    @Override
    public void onComplete(long id) {
        post(id);
    }

    @Override
    public void onError(long id, Throwable e) {
        post(id);
    }

    @Override
    public void onWaiting(long id) {
        post(id);
    }

    @Override
    public void onProgress(long id, long current, long total) {
        post(id);
    }
}
