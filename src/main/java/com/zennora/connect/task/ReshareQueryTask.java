/*
 * Asks the share server whether it already holds the password the user has just connected with.
 * Reports code 1 (offer the share prompt) when it holds none or a different one, and code 0 when
 * the same password is already shared or the server can't be reached; msg is this class's simple
 * name.
 */
package com.zennora.connect.task;

import android.os.AsyncTask;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.feed.core.callback.ResultCallback;

import framework.core.util.Logger;

public class ReshareQueryTask extends AsyncTask<String, Void, Integer> {
    private WkAccessPoint ap;
    private String password;
    private ResultCallback callback;

    public ReshareQueryTask(WkAccessPoint ap, String password, ResultCallback callback) {
        this.ap = ap;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            return password != null && password.equals(ConnectServer.queryPassword(ap)) ? 0 : 1;
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (callback != null) {
            callback.run(code, ReshareQueryTask.class.getSimpleName(), null);
        }
    }
}
