/*
 * A GDT ad with a landscape picture.
 */
package app.feed.model;

import app.feed.model.item.AdItemEvent;

public class GdtLandscapeAd extends AdItemEvent {
}
