/*
 * Queries the server for the passwords of a list of access points. The callback gets code 1 and a
 * QueryResult when the server answered with success, code 0 and the QueryResult (or, when the
 * server can't be reached, the error text and no data) otherwise.
 */
package com.zennora.connect.task;

import android.os.AsyncTask;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;
import com.zennora.connect.model.QueryResult;

import framework.core.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryApTask extends AsyncTask<String, Void, QueryResult> {
    private ArrayList<WkAccessPoint> aps;
    private String scene;
    private Callback callback;
    private String error;

    public QueryApTask(ArrayList<WkAccessPoint> aps, String scene, Callback callback) {
        this.aps = aps;
        this.scene = scene;
        this.callback = callback;
    }

    public void start() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected QueryResult doInBackground(String... params) {
        try {
            JSONArray list = new JSONArray();
            for (WkAccessPoint ap : aps) {
                list.put(ConnectServer.toJson(ap));
            }
            return new QueryResult(ConnectServer.post("/query", new JSONObject().put("scene", scene).put("aps", list)));
        } catch (Exception e) {
            Logger.error(e);
            error = String.valueOf(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        if (result == null) {
            callback.run(0, error, null);
        } else {
            callback.run(result.isSuccess() ? 1 : 0, result.getRetMsg(), result);
        }
    }
}
