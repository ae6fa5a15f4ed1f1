/*
 * Loads the tag templates of a bottom tab, like LoadChannelsTask: a direct load reads the kept
 * list, the other one asks the feed server (pid feed.tags) and keeps its answer. The result goes to
 * the handler: what, arg1 1 for a direct load, obj the templates (null when there are none).
 */
package com.raltarel.feed.task;

import android.os.Handler;

import com.raltarel.feed.model.TagTemplateItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class LoadTagsTask implements Runnable {
    private final Handler handler;
    private final int what;
    private final int tabId;
    private final boolean direct;

    public LoadTagsTask(Handler handler, int what, int tabId, boolean direct) {
        this.handler = handler;
        this.what = what;
        this.tabId = tabId;
        this.direct = direct;
    }

    @Override
    public void run() {
        ArrayList<TagTemplateItem> tags = null;
        try {
            String key = "tags_" + tabId;
            JSONArray list;
            if (direct) {
                String kept = LoadChannelsTask.prefs().getString(key, null);
                list = kept == null ? null : new JSONArray(kept);
            } else {
                JSONObject reply = FeedServerCall.post("feed.tags", new JSONObject().put("tabId", tabId));
                list = reply == null ? null : reply.optJSONArray("result");
                if (list != null) {
                    LoadChannelsTask.prefs().edit().putString(key, list.toString()).apply();
                }
            }
            if (list != null && list.length() > 0) {
                tags = new ArrayList<TagTemplateItem>();
                for (int i = 0; i < list.length(); i++) {
                    tags.add(new TagTemplateItem(list.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            tags = null;
        }
        handler.obtainMessage(what, direct ? 1 : 0, 0, tags).sendToTarget();
    }
}
