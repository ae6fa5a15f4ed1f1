/*
 * Shares an access point's password with the share server. The request carries the access point,
 * the password, netId, security and the share flags (tag, rule, discovery, hotspot). On success
 * the password is also kept in the local password cache, and the callback gets code 1; a refused
 * share gets code 0 with the server's message, an unreachable server code 0 with the error.
 */
package com.zennora.connect.task;

import android.net.wifi.WifiConfiguration;
import android.os.AsyncTask;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;
import com.zennora.connect.mastercard.apcache.PasswordCacheFacade;
import com.zennora.connect.ui.shareapfrommine.ShareAccessPoint;

import framework.core.util.Logger;

import org.json.JSONObject;

public class ShareApTask extends AsyncTask<String, Void, JSONObject> {
    protected WkAccessPoint ap;
    protected String password;
    protected JSONObject request = new JSONObject();
    private Callback callback;
    private String error;

    public ShareApTask(WkAccessPoint ap, String pwd, int netId, int security, WifiConfiguration config, boolean flag,
            Callback callback, boolean isRule, boolean fromDiscovery, boolean hotspot) {
        this(ap, pwd, netId, security, config, flag, callback, (String) null);
        try {
            request.put("rule", isRule).put("discovery", fromDiscovery).put("hotspot", hotspot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public ShareApTask(WkAccessPoint ap, String pwd, int netId, int security, WifiConfiguration config, boolean flag,
            Callback callback, String tag) {
        this.ap = ap;
        this.password = pwd;
        this.callback = callback;
        try {
            request = ConnectServer.toJson(ap).put("pwd", pwd).put("netId", netId).put("shareType", security)
                    .put("flag", flag).put("hidden", config != null && config.hiddenSSID).putOpt("tag", tag);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void start(String[] params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            return ConnectServer.post("/share", request);
        } catch (Exception e) {
            Logger.error(e);
            error = String.valueOf(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        boolean shared = answer != null && "0".equals(answer.optString("retCd"));
        if (shared) {
            PasswordCacheFacade.savePassword(new ShareAccessPoint(ap, password));
        }
        if (callback != null) {
            callback.run(shared ? 1 : 0, answer != null ? answer.optString("retMsg") : error, answer);
        }
    }
}
