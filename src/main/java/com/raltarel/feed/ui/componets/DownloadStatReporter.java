/*
 * Listens to download progress and reports it in two ways. Progress and error callbacks are sent
 * through MessageCenter as a JSON message with the callback name, download id and source plus any
 * extra fields. Connected, completed and error callbacks also send an analytics event with the
 * news id and source, but only when the source is DownloadSource.DIVERSION_BOTTOM. setSource and
 * setNewsId should be called before downloads start so every report carries them.
 */
package com.raltarel.feed.ui.componets;

import android.text.TextUtils;

import com.raltarel.feed.utils.DownloadSource;
import com.elbebex.core.Analytics;
import com.elbebex.core.download.listener.DownloadListener;

import framework.core.util.Logger;
import framework.core.base.msg.MessageCenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStatReporter implements DownloadListener {

    /**
     * Compared with TextUtils.equals, so a null source never matches DIVERSION_BOTTOM and no
     * analytics events are sent.
     */
    private String source;
    private String newsId;

    public void setSource(String source) {
        this.source = source;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public void onWaiting(long downloadId) {

    }

    @Override
    public void onProgress(long downloadId, long soFarBytes, long totalBytes) {


        // Sent on every progress callback with the bytes so far and the total, so the message
        // count follows how often progress is reported.
        HashMap<String, Object> exts = new HashMap<>();
        exts.put("soFarBytes", soFarBytes);
        exts.put("totalBytes", totalBytes);
        reportEvent("onProgress", downloadId, exts);
    }

    @Override
    public void onPaused(long downloadId) {
    }

    @Override
    public void onDeleted(long downloadId) {
    }

    @Override
    public void onCompleted(long downloadId) {
        reportDownloaded();
    }

    private void reportBottomLoading() {
        if (TextUtils.equals(source, DownloadSource.DIVERSION_BOTTOM)) {
            reportNewsStat("lstt_diversion_bottom_loading");
        }
    }

    @Override
    public void onConnected(long downloadId) {
        reportBottomLoading();
    }

    private void reportBottomLoadUnusual() {
        if (TextUtils.equals(source, DownloadSource.DIVERSION_BOTTOM)) {
            reportNewsStat("lstt_diversion_bottom_loadunusual");
        }
    }

    /**
     * 触发时机：下载异常回调
     */
    @Override
    public void onError(final long downloadId, final Throwable throwable) {
        // Both the message and the analytics event are sent; the throwable is not included in
        // either.
        reportEvent("onError", downloadId);
        reportBottomLoadUnusual();
    }


    private void reportEvent(String method, long downloadId) {
        reportEvent(method, downloadId, null);
    }

    /**
     * The extra fields are copied first and then method, downloadId and source are added, so these
     * three keys win if an extra field uses the same name.
     */
    private void reportEvent(String method, long downloadId, Map<String, Object> exts) {
        try {
            JSONObject jsonObject;
            if (exts != null) {
                jsonObject = new JSONObject(exts);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("method", method);
            jsonObject.put("downloadId", downloadId);
            jsonObject.put("source", source);
            // Failures while building the JSON are logged and no message is sent.
            MessageCenter.dispatch(15802041, 0, 0, jsonObject);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    private void reportDownloaded() {
        if (TextUtils.equals(source, DownloadSource.DIVERSION_BOTTOM)) {
            reportNewsStat("lstt_diversion_bottom_downloaded");
        }
    }


    /**
     * Public so callers can send other event ids with the same news id and source fields.
     */
    public void reportNewsStat(String eventId) {
        HashMap<String, Object> exts = new HashMap<>();
        exts.put("newsid", newsId);
        exts.put("source", source);

        JSONObject jsonObject = new JSONObject(exts);

        Analytics.onEvent(eventId, jsonObject.toString());
    }
}
