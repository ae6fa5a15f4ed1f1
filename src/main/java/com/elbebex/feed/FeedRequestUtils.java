/*
 * Parameters the feed requests carry: the source the feed was opened from.
 */
package com.elbebex.feed;

public class FeedRequestUtils {
    private static String source = "";

    public static void setSource(String src) {
        source = src == null ? "" : src;
    }

    public static String getSource() {
        return source;
    }
}
