/*
 * Probes connectivity with one HTTP request and reports the outcome as a network event for the
 * given tag and sid. run performs the request on whatever thread executes it.
 */
package com.raltarel.video.netcheck;

import com.elbebex.core.ConfigStore;
import com.raltarel.video.stats.VideoStats;

import lib.core.base.HttpRequest;
import framework.core.util.Logger;

public class NetworkCheckTask implements Runnable {
    private String tag;
    private String sid;

    public NetworkCheckTask(String tag, String sid) {
        this.tag = tag;
        this.sid = sid;
    }

    private static int checkConnectivity() {
        // The check address is a setting; the timestamp makes each request URL distinct, and caches are also turned off below.
        String url = ConfigStore.getInstance().getString("video_netcheck_url", "http://netcheck.example/cp.a")
                + "?time=" + System.currentTimeMillis();
        HttpRequest request = new HttpRequest(url);
        request.setTimeout(5000, 5000);
        request.setUseCaches(false);

        // Result codes are 0 for a missing or empty response, 1 when the body is exactly the
        // single byte '0', and 256 for any other body, such as "00" or "1".
        byte[] response = request.requestBytes();
        if (response == null || response.length == 0) {
            Logger.error("network error");
            return 0;
        } else {
            // a single '0' byte means the check endpoint answered as expected
            if (response.length == 1 && response[0] == '0'){
                Logger.info("check successfully");
                return 1;
            }else{
                return 256;
            }
        }
    }

    @Override
    public void run() {
        int code = checkConnectivity();
        VideoStats.reportEvent(tag, sid, "network", code, null, null);
    }
}
