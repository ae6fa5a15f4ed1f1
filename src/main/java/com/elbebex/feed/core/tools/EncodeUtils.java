/*
 * Encodes the extra fields of a feed event as one JSON string.
 */
package com.elbebex.feed.core.tools;

import org.json.JSONObject;

import java.util.Map;

public class EncodeUtils {

    public static String encode(Map map) {
        return new JSONObject(map).toString();
    }
}
