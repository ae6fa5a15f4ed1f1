/*
 * A GDT ad with a portrait picture, shown as a group image.
 */
package app.feed.model;

import app.feed.model.item.AdItemEvent;

public class GdtPortraitAd extends AdItemEvent {
}
