/*
 * An ad placed into a feed channel's list.
 */
package com.elbebex.feed.core.model;

public class FeedAdInfo {
}
