/*
 * Encodes report values (a map or any object) as the JSON text a report carries.
 */
package com.elbebex.feed.core.common;

import org.json.JSONObject;

import java.util.Map;

public class FeedParams {
    public static String encode(Object values) {
        if (values instanceof Map) {
            return new JSONObject((Map<?, ?>) values).toString();
        }
        return String.valueOf(values);
    }
}
