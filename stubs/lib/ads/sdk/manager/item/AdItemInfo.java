/*
 * Stand-in for the app's ad library: one loaded feed ad, its ad item, attached to the list item that
 * shows it. It is told when its screen pauses, resumes and goes, and when it changed; with no SDK ad
 * behind it, there is nothing to act on.
 */
package lib.ads.sdk.manager.item;

import com.raltarel.feed.detail.RelateHeaderItem;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.FeedItem;

public class AdItemInfo {
    private final AdItem ad;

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
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void notifyChanged() {
    }
}
