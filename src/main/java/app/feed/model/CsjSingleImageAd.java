/*
 * A CSJ ad shown with one image.
 */
package app.feed.model;

import app.feed.model.item.AdItemEvent;

public class CsjSingleImageAd extends AdItemEvent {
}
