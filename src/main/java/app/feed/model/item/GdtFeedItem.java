/*
 * A GDT ad of a custom scene, holding the slot request it came from.
 */
package app.feed.model.item;

public class GdtFeedItem extends AdItemEvent {
}
