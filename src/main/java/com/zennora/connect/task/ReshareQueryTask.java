/*
 * Asks the share server whether it already holds the password the user has just connected with.
 * Reports code 1 (offer the share prompt) when it holds none or a different one, and code 0 when
 * the same password is already shared or the server can't be reached; msg is the task's simple
 * class name.
 */
package com.zennora.connect.task;

import android.os.AsyncTask;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;

import framework.core.util.Logger;

public class ReshareQueryTask extends AsyncTask<String, Void, Integer> {
    private WkAccessPoint ap;
    private String password;
    private Callback callback;

    public ReshareQueryTask(WkAccessPoint ap, String password, Callback callback) {
        this.ap = ap;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            return shouldPrompt(ConnectServer.queryPassword(ap)) ? 1 : 0;
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    /**
     * Whether to prompt, given the password the server holds (null for none).
     */
    protected boolean shouldPrompt(String sharedPassword) {
        return password == null || !password.equals(sharedPassword);
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (callback != null) {
            callback.run(code, getClass().getSimpleName(), null);
        }
    }
}
