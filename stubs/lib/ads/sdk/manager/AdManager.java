/*
 * Stand-in for the app's ad library, the feed's ad layer: loads the ad of a scene ("feed_detail",
 * "feed_detail_lock") and slot. No ad network is reached in this build; each load answers with a
 * plain ad of the app's own, named after its scene, offering the app's download, that the caller
 * attaches to its item.
 */
package lib.ads.sdk.manager;

import android.content.Context;

import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.AttachItem;

import lib.ads.sdk.manager.item.AdItemInfo;

import org.json.JSONObject;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdItemInfo loadAd(Context context, String scene, String slot) {
        AdItem ad = new AdItem();
        ad.setID(scene + ":" + slot);
        ad.setTitle(scene + " ad");
        ad.setType(4);
        try {
            ad.setAttachItem(new AttachItem(new JSONObject().put("title", scene + " ad").put("btnType", "3")));
        } catch (Exception e) {
            return null;
        }
        return new AdItemInfo(ad);
    }
}
