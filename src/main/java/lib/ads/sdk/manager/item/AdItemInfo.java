/*
 * One loaded feed ad: its ad item, attached to the list item that shows it, and told when its screen
 * pauses, resumes and goes, and when it changed.
 */
package lib.ads.sdk.manager.item;

import com.raltarel.feed.detail.RelateHeaderItem;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.FeedItem;

public class AdItemInfo {
    private final AdItem ad;
    private boolean paused;
    private boolean destroyed;
    private int changes;

    public AdItemInfo(AdItem ad) {
        this.ad = ad;
    }

    /**
     * The item shows this ad from now on: its title, and for an ad slot the ad itself.
     */
    public void attach(FeedItem item) {
        item.setTitle(ad.getTitle());
        if (item instanceof RelateHeaderItem) {
            ((RelateHeaderItem) item).setAdInfo(this);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void notifyChanged() {
        changes++;
    }
}
