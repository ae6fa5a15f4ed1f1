/*
 * A CSJ ad shown on a detail page.
 */
package app.feed.model;

import app.feed.model.item.AdItemEvent;

public class CsjDetailAd extends AdItemEvent {
}
