/*
 * Reads and writes the guide-install records kept in the app's download table (DownloadProvider),
 * starts the system installer for a downloaded apk, and sends the install events with the record's
 * fields. A record is tracked while its status is 200 (downloaded, not installed).
 */
package com.elbebex.core.downloadnewguideinstall;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.elbebex.core.Analytics;
import com.elbebex.core.download.DownloadProvider;
import com.elbebex.core.download.manager.model.DownloadItem;

import framework.core.app.AppContextHolder;
import framework.core.prefs.FeedPrefs;
import framework.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideInstallStore {

    public DownloadInfo findById(Context context, long id) {
        List<DownloadInfo> list = read(context,
                ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The newest tracked record of the package, or null.
     */
    public DownloadInfo findByPackage(Context context, String pkg) {
        List<DownloadInfo> list = read(context, DownloadProvider.CONTENT_URI,
                "package_name=? AND status=200", new String[]{pkg});
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<DownloadInfo> loadPendingInstalls(Context context) {
        return read(context, DownloadProvider.CONTENT_URI, "status=200", null);
    }

    public List<DownloadItem> queryByPackage(String pkg) {
        Cursor cursor = AppContextHolder.getAppContext().getContentResolver().query(
                DownloadProvider.CONTENT_URI, null, "package_name=?", new String[]{pkg},
                "start_time DESC");
        return new DownloadItem.Parser().parse(cursor);
    }

    /**
     * Stores the step at which the record was last handled (downloadcomplete, installbroadcast),
     * and the record's id under its package in push_guideinstall, where install guides look it up.
     */
    public void markRecord(Context context, DownloadInfo info, String mark) {
        ContentValues values = new ContentValues();
        values.put("mark", mark);
        write(context, info, values);
        if (!TextUtils.isEmpty(info.getPackageName())) {
            FeedPrefs.putLong("push_guideinstall", info.getPackageName(), info.getId());
        }
    }

    public void updateRecord(Context context, DownloadInfo info) {
        ContentValues values = new ContentValues();
        if (info.getStatus() != 0) {
            values.put("status", info.getStatus());
        }
        values.put("install_status", info.getInstallStatus());
        values.put("paused", info.isPaused() ? 1 : 0);
        write(context, info, values);
    }

    public void update(Context context, DownloadInfo info) {
        updateRecord(context, info);
    }

    public void removeRecord(Context context, DownloadInfo info) {
        context.getContentResolver().delete(
                ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, info.getId()), null, null);
    }

    /**
     * Opens the system installer on the record's apk, read through the download table, and reports fudl_install_start with the scene.
     */
    public void install(Context context, DownloadInfo info, String scene) {
        try {
            Uri uri = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, info.getId());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            onEvent("fudl_install_start", buildEventJson(info), "scene", scene);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public void onEvent(String event, JSONObject json) {
        Analytics.onEvent(event, json);
    }

    public void onEvent(String event, JSONObject json, String key, String value) {
        addEventParam(json, key, value);
        onEvent(event, json);
    }

    public void addEventParam(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.log(e);
        }
    }

    public static JSONObject buildEventJson(DownloadInfo info) {
        return toJson(info);
    }

    public static JSONObject toJson(DownloadInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", info.getId());
            json.put("pkg", info.getPackageName());
            json.put("name", info.getAppName());
            json.put("key", info.getDownloadKey());
            json.put("source", info.getSource());
            json.put("sid", info.getSid());
            json.put("status", info.getStatus());
        } catch (JSONException e) {
            Logger.log(e);
        }
        return json;
    }

    private void write(Context context, DownloadInfo info, ContentValues values) {
        context.getContentResolver().update(
                ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, info.getId()), values, null, null);
    }

    private ArrayList<DownloadInfo> read(Context context, Uri uri, String selection, String[] args) {
        ArrayList<DownloadInfo> list = new ArrayList<>();
        Cursor c = context.getContentResolver().query(uri, null, selection, args, "start_time DESC");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setDownloadId(c.getLong(c.getColumnIndexOrThrow("_id")));
                info.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                info.setInstallStatus(c.getInt(c.getColumnIndexOrThrow("install_status")));
                info.setPaused(c.getInt(c.getColumnIndexOrThrow("paused")) != 0);
                info.setPackageName(c.getString(c.getColumnIndexOrThrow("package_name")));
                info.setDownloadKey(c.getString(c.getColumnIndexOrThrow("download_key")));
                info.setSource(c.getString(c.getColumnIndexOrThrow("source_id")));
                info.setAutoInstall(c.getInt(c.getColumnIndexOrThrow("auto_install")) != 0);
                info.setExtras(c.getString(c.getColumnIndexOrThrow("extras")));
                info.setSid(c.getString(c.getColumnIndexOrThrow("sid")));
                info.setStartTime(c.getLong(c.getColumnIndexOrThrow("start_time")));
                info.setExpireHours(c.getLong(c.getColumnIndexOrThrow("expire_hours")));
                info.setAppName(c.getString(c.getColumnIndexOrThrow("app_name")));
                info.setLocalPath(c.getString(c.getColumnIndexOrThrow("_data")));
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
