/*
 * Turns a map of strings into the text of one JSON object.
 */
package com.elbebex.feed.core.helper;

import org.json.JSONObject;

import java.util.Map;

public class JsonHelper {
    public static String toJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
