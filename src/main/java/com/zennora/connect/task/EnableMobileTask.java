/*
 * Turns on mobile data and waits up to 10 seconds for the mobile network to come up. The callback
 * gets code 1 when it is up; code 0 with "10012" when the system refuses the switch to this app,
 * or with "10003" when the network did not come up.
 */
package com.zennora.connect.task;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.elbebex.core.v0.packet.Callback;

import framework.core.app.AppContextHolder;
import framework.core.network.NetworkState;
import framework.core.util.Logger;

public class EnableMobileTask extends AsyncTask<Void, Void, String> {
    private Callback callback;

    public EnableMobileTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        Context context = AppContextHolder.getAppContext();
        try {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(true);
        } catch (Exception e) {
            Logger.error(e);
            return String.valueOf(10012);
        }
        for (int i = 0; i < 20; i++) {
            if (NetworkState.isMobileConnected(context)) {
                return null;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                break;
            }
        }
        return String.valueOf(10003);
    }

    @Override
    protected void onPostExecute(String failure) {
        callback.run(failure == null ? 1 : 0, failure, null);
    }
}
