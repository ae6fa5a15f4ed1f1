/*
 * Loads the channels of a bottom tab. A direct load reads the list kept from the last server answer;
 * the other one asks the feed server (pid feed.channels) and keeps its answer. The result goes to
 * the handler: what, arg1 1 for a direct load, obj the channels (null when there are none).
 */
package com.raltarel.feed.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.raltarel.feed.model.ChannelItem;

import framework.core.app.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class LoadChannelsTask implements Runnable {
    private final Handler handler;
    private final int what;
    private final int tabId;
    private final boolean direct;

    public LoadChannelsTask(Handler handler, int what, int tabId, boolean direct) {
        this.handler = handler;
        this.what = what;
        this.tabId = tabId;
        this.direct = direct;
    }

    static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("feedsdk", Context.MODE_PRIVATE);
    }

    @Override
    public void run() {
        ArrayList<ChannelItem> channels = null;
        try {
            String key = "channels_" + tabId;
            JSONArray list;
            if (direct) {
                String kept = prefs().getString(key, null);
                list = kept == null ? null : new JSONArray(kept);
            } else {
                JSONObject reply = FeedServerCall.post("feed.channels", new JSONObject().put("tabId", tabId));
                list = reply == null ? null : reply.optJSONArray("result");
                if (list != null) {
                    prefs().edit().putString(key, list.toString()).apply();
                }
            }
            if (list != null && list.length() > 0) {
                channels = new ArrayList<ChannelItem>();
                for (int i = 0; i < list.length(); i++) {
                    channels.add(new ChannelItem(list.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            channels = null;
        }
        handler.obtainMessage(what, direct ? 1 : 0, 0, channels).sendToTarget();
    }
}
