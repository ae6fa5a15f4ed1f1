/*
 * Names the places a feed download is started from, as carried in download statistics.
 */
package com.raltarel.feed.utils;

public class DownloadSource {
    public static final String DIVERSION_BOTTOM = "diversion_bottom";
}
