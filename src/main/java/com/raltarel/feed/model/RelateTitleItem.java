/*
 * The title row above a detail page's related items.
 */
package com.raltarel.feed.model;

public class RelateTitleItem extends FeedItem {
}
