/*
 * Asks the share server whether it holds any password for the access point the user has just
 * connected to. Reports code 1 (guide the user to share) when it holds none, otherwise code 0,
 * also when the server can't be reached; msg is this class's simple name.
 */
package com.zennora.connect.task;

import android.os.AsyncTask;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.feed.core.callback.ResultCallback;

import framework.core.util.Logger;

public class GuideShareQueryTask extends AsyncTask<String, Void, Integer> {
    private WkAccessPoint ap;
    private ResultCallback callback;

    public GuideShareQueryTask(WkAccessPoint ap, String password, ResultCallback callback) {
        this.ap = ap;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            return ConnectServer.queryPassword(ap) == null ? 1 : 0;
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (callback != null) {
            callback.run(code, GuideShareQueryTask.class.getSimpleName(), null);
        }
    }
}
