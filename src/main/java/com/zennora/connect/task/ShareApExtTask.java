/*
 * ShareApTask with the extended share fields: whether the share comes from a password connection
 * (fromPwd) and from the discovery page, beside the tag.
 */
package com.zennora.connect.task;

import android.net.wifi.WifiConfiguration;

import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.v0.packet.Callback;

import framework.core.util.Logger;

public class ShareApExtTask extends ShareApTask {

    public ShareApExtTask(WkAccessPoint ap, String pwd, int netId, int security, WifiConfiguration config, boolean flag,
            boolean fromPwd, String tag, boolean fromDiscovery, Callback callback) {
        super(ap, pwd, netId, security, config, flag, callback, tag);
        try {
            request.put("fromPwd", fromPwd).put("discovery", fromDiscovery);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
