/*
 * Device values of the feed requests: the browser user agent of this device.
 */
package com.elbebex.feed.core.utils;

public class FeedDeviceUtils {
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
