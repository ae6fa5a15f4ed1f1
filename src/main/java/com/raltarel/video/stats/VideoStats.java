/*
 * Sends player analytics through Analytics under the f_player event, each as a flat string
 * map. It also runs network checks on a three-thread pool held by a lazily created singleton.
 */
package com.raltarel.video.stats;

import android.content.Context;

import com.raltarel.video.netcheck.NetworkCheckTask;

import com.elbebex.core.Analytics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoStats {
    private Context                    context;
    private static VideoStats          instance;
    private        ExecutorService executor = Executors.newFixedThreadPool(3);

    private VideoStats(Context context) {
        this.context = context;
    }

    public static VideoStats getInstance(Context context) {
        if (instance == null) {
            instance = new VideoStats(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 上报播放事件
     */
    public static void reportEvent(String tag, String sid, String name, int code, String msg, Object data) {
        // Null msg and data become empty strings, so every key is always present. data is sent via
        // toString, and cts is the send time in milliseconds.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tag", tag);
        map.put("sid", sid);
        map.put("name", name);
        map.put("code", code + "");
        map.put("msg", msg == null ? "" : msg);
        map.put("data", data == null ? "" : data.toString());
        map.put("cts", System.currentTimeMillis() + "");
        Analytics.onEvent("f_player", map);
    }

    public void submitNetworkCheck(String tag, String sid) {
        // The check runs asynchronously, and its result arrives later as a separate network event
        // with the same tag and sid.
        executor.execute(new NetworkCheckTask(tag, sid));
    }
}
