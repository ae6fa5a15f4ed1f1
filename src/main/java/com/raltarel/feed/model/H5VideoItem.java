/*
 * A video shown as a web page (kind 9).
 */
package com.raltarel.feed.model;

public class H5VideoItem extends VideoItem {
}
