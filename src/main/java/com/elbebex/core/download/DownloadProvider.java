/*
 * The app's own download table, served as a content provider. Each row is one download with its
 * url, file, byte counts, status and the guide-install fields (package, download key, install
 * status). A download's file is read through its row's uri. Writes are passed on to DownloadManager, which tells its listeners about status and
 * progress changes, the way a downloader thread reports through the table.
 */
package com.elbebex.core.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.elbebex.core.download.manager.DownloadManager;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadProvider extends ContentProvider {
    public static final String AUTHORITY = "com.quararex.wifilocating.downloads";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");
    private static final String TABLE = "downloads";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " uri TEXT, title TEXT, description TEXT, mimetype TEXT, hint TEXT, _data TEXT,"
                        + " status INTEGER DEFAULT 190, total_bytes INTEGER DEFAULT -1,"
                        + " current_bytes INTEGER DEFAULT 0, lastmod INTEGER, source_id TEXT,"
                        + " source_type TEXT, is_visible_in_downloads_ui INTEGER DEFAULT 1,"
                        + " start_time INTEGER, expire_hours INTEGER DEFAULT 24, package_name TEXT,"
                        + " extras TEXT, icon_url TEXT, app_name TEXT, download_key TEXT, sid TEXT,"
                        + " auto_install INTEGER DEFAULT 1, install_status INTEGER DEFAULT 0,"
                        + " paused INTEGER DEFAULT 0, mark TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, withId(uri, selection),
                withId(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long now = System.currentTimeMillis();
        if (!values.containsKey("start_time")) {
            values.put("start_time", now);
        }
        if (!values.containsKey("lastmod")) {
            values.put("lastmod", now);
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        DownloadManager.getInstance().onChanged(getContext(), id, values);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues changed = new ContentValues(values);
        if (isIdUri(uri) && values.containsKey("status")) {
            // Only a status that differs from the stored one is an event.
            Cursor c = query(uri, new String[]{"status"}, null, null, null);
            if (c.moveToFirst() && c.getInt(0) == values.getAsInteger("status")) {
                changed.remove("status");
            }
            c.close();
        }
        int count = helper.getWritableDatabase().update(TABLE, values, withId(uri, selection),
                withId(uri, selectionArgs));
        if (count > 0 && isIdUri(uri)) {
            DownloadManager.getInstance().onChanged(getContext(), ContentUris.parseId(uri), changed);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, withId(uri, selection), withId(uri, selectionArgs));
        if (count > 0 && isIdUri(uri)) {
            DownloadManager.getInstance().onRemoved(ContentUris.parseId(uri));
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Opens a download's file for reading, so that the system installer can read the apk.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = query(uri, new String[]{"_data"}, null, null, null);
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static boolean isIdUri(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }

    private static String withId(Uri uri, String selection) {
        if (!isIdUri(uri)) {
            return selection;
        }
        return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] withId(Uri uri, String[] selectionArgs) {
        if (!isIdUri(uri)) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }
}
