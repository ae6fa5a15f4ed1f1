/*
 * Events of the desktop panel: toEventParams turns a download into the event's fields.
 */
package com.elbebex.core.deskfeed.core.util;

import com.elbebex.core.download.manager.model.DownloadItem;

import framework.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DeskLog {
    public static JSONObject toEventParams(DownloadItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", item.getId());
            json.put("pkg", item.getPackageName());
            json.put("status", item.getStatus());
            json.put("source", item.getSource());
        } catch (JSONException e) {
            Logger.error(e);
        }
        return json;
    }
}
