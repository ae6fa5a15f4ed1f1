/*
 * Fetches one traffic-distribution result from the feed server off the main thread and reports it
 * on the main thread. doInBackground builds the request body, posts it and logs the raw reply. It
 * then parses the reply and, when the parsed model reports success, stores the raw text through
 * CdsTrafficManager.saveCache. onPostExecute passes the parsed result, or null for any failure, to
 * the callback.
 */
package com.elbebex.feed.cdstraffic;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.core.callback.ResultCallback;
import com.elbebex.feed.core.model.NetResponse;
import com.elbebex.feed.core.utils.HttpClientUtils;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 请求 cds 的异步任务，结果保留到 CdsTrafficManager 中
 */
public class CdsTrafficTask extends AsyncTask<Void, Void, Void> {

    private NetResponse response;
    private ResultCallback<WkFeedCdsTrafficResultModel.CdsTrafficResult> callback;
    private WkFeedCdsTrafficResultModel result;
    private String taiChiKey = null;
    private String cacheKey;
    private String scene = "distribute";

    public CdsTrafficTask(String taiChiKey,
                          ResultCallback<WkFeedCdsTrafficResultModel.CdsTrafficResult> callback) {
        this.callback = callback;
        this.taiChiKey = taiChiKey;
        // The key made for the fixed scene doubles as the request id. It tags every log line and
        // is saved next to the cached reply.
        cacheKey = CdsTrafficLog.createKey(scene);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        JSONObject js = new JSONObject();
        try {
            js.put("appInfo", FeedRequestUtils.getAppInfo(AppContextHolder.getAppContext()));
            js.put("extInfo", FeedRequestUtils.getExtInfo(AppContextHolder.getAppContext()));
            // With no key, the field is left out of the body rather than sent as null.
            if (taiChiKey != null) {
                js.put("taiChiKey", taiChiKey);
            }

        } catch (Exception e) {
            // A failure here is only logged, and the request still goes out with whatever fields
            // were added before it.
            Logger.exception(e);
        }

        HashMap<String, String> hashMap = FeedRequestUtils.buildRequestParams("cds017001", js);
        response = HttpClientUtils.post(FeedRequestUtils.getRequestUrl(), hashMap);
        String ret = response.content;
        CdsTrafficLog.logResponse(cacheKey, scene, ret, response);
        Logger.debug("ret " + ret);

        // An empty reply leaves result null, which onPostExecute turns into a null callback
        // result.
        if (!TextUtils.isEmpty(ret)) {
            result = CdsTrafficParser.parseResponse(ret, cacheKey);
            CdsTrafficLog.logResult(cacheKey, result);
            if (result.isSuccess()) {
                CdsTrafficManager.getInstance().saveCache(ret, cacheKey);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            // Any failure reaches the callback as null, never through onError.
            if (result != null && result.isSuccess()) {
                callback.onResult(result.getResult());
            } else {
                callback.onResult(null);
            }
        }
    }

    public static void start(String taiChiKey, ResultCallback<WkFeedCdsTrafficResultModel.CdsTrafficResult> resultCallback) {
        // Runs on the shared thread pool, so it does not wait behind other AsyncTasks on the
        // default serial executor.
        new CdsTrafficTask(taiChiKey, resultCallback)
                .executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
