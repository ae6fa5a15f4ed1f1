/*
 * One row of the app's download table, read through Parser from a DownloadProvider cursor.
 */
package com.elbebex.core.download.manager.model;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadItem {
    private long id;
    private int status;
    private String packageName;
    private String title;
    private String url;
    private String mimeType;
    private String hint;
    private String localPath;
    private String source;
    private int expireHours;
    private String extras;
    private String iconUrl;
    private long currentBytes;
    private long totalBytes;
    private long lastModified;
    private String description;
    private String sourceType;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getHint() {
        return hint;
    }

    public Uri getLocalUri() {
        return TextUtils.isEmpty(localPath) ? null : Uri.fromFile(new File(localPath));
    }

    public String getSource() {
        return source;
    }

    public int getExpireHours() {
        return expireHours;
    }

    public String getExtras() {
        return extras;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getDescription() {
        return description;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Reads every row of the cursor and closes it; a null cursor gives an empty list.
     */
    public static class Parser {
        public List<DownloadItem> parse(Cursor c) {
            List<DownloadItem> list = new ArrayList<>();
            if (c == null) {
                return list;
            }
            try {
                while (c.moveToNext()) {
                    DownloadItem item = new DownloadItem();
                    item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                    item.status = c.getInt(c.getColumnIndexOrThrow("status"));
                    item.packageName = c.getString(c.getColumnIndexOrThrow("package_name"));
                    item.title = c.getString(c.getColumnIndexOrThrow("title"));
                    item.url = c.getString(c.getColumnIndexOrThrow("uri"));
                    item.mimeType = c.getString(c.getColumnIndexOrThrow("mimetype"));
                    item.hint = c.getString(c.getColumnIndexOrThrow("hint"));
                    item.localPath = c.getString(c.getColumnIndexOrThrow("_data"));
                    item.source = c.getString(c.getColumnIndexOrThrow("source_id"));
                    item.expireHours = c.getInt(c.getColumnIndexOrThrow("expire_hours"));
                    item.extras = c.getString(c.getColumnIndexOrThrow("extras"));
                    item.iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
                    item.currentBytes = c.getLong(c.getColumnIndexOrThrow("current_bytes"));
                    item.totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
                    item.lastModified = c.getLong(c.getColumnIndexOrThrow("lastmod"));
                    item.description = c.getString(c.getColumnIndexOrThrow("description"));
                    item.sourceType = c.getString(c.getColumnIndexOrThrow("source_type"));
                    list.add(item);
                }
            } finally {
                c.close();
            }
            return list;
        }
    }
}
