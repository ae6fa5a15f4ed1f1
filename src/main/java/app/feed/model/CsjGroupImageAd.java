/*
 * A CSJ ad shown with its vertical image group.
 */
package app.feed.model;

import app.feed.model.item.AdItemEvent;

public class CsjGroupImageAd extends AdItemEvent {
}
