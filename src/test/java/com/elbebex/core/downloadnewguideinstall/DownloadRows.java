package com.elbebex.core.downloadnewguideinstall;

import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Environment;

import com.elbebex.core.download.DownloadProvider;

import framework.core.app.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper: writes download rows and apk files the way the downloader leaves them. */
public class DownloadRows {
    public static long insert(String pkg, int status, String source, String apkName) throws Exception {
        ContentValues values = new ContentValues();
        values.put("package_name", pkg);
        values.put("status", status);
        values.put("source_id", source);
        values.put("title", apkName);
        values.put("app_name", apkName.replace(".apk", ""));
        values.put("download_key", "key-" + pkg);
        values.put("total_bytes", 1000);
        values.put("_data", apk(apkName).getPath());
        return ContentUris.parseId(AppContextHolder.getAppContext().getContentResolver()
                .insert(DownloadProvider.CONTENT_URI, values));
    }

    public static void update(long id, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        AppContextHolder.getAppContext().getContentResolver()
                .update(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), values, null, null);
    }

    public static File apk(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1000]);
        }
        return file;
    }
}
