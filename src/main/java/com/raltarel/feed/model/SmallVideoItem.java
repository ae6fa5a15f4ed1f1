/*
 * A short vertical video item (kind 3).
 */
package com.raltarel.feed.model;

public class SmallVideoItem extends VideoItem {
}
