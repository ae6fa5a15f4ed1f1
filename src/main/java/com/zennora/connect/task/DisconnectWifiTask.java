/*
 * Drops the current Wi-Fi connection so that a query can go over the mobile network, waiting up to
 * 5 seconds for Wi-Fi to go down. The callback gets code 1 when another network is left
 * connected, otherwise code 0.
 */
package com.zennora.connect.task;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.elbebex.core.v0.packet.Callback;

import framework.core.app.AppContextHolder;
import framework.core.network.NetworkState;

public class DisconnectWifiTask extends AsyncTask<Void, Void, Boolean> {
    private Callback callback;

    public DisconnectWifiTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Context context = AppContextHolder.getAppContext();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).disconnect();
        for (int i = 0; i < 10 && NetworkState.isWifiConnected(context); i++) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                break;
            }
        }
        return !NetworkState.isWifiConnected(context) && NetworkState.isNetworkConnected(context);
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        callback.run(connected ? 1 : 0, null, null);
    }
}
