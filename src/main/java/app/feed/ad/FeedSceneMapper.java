/*
 * Turns a slot scene into a coarser scene name. The two feed scenes share "feed", and the two
 * pseudo-lock scenes share "lockscreen". Any other value, including one with no mapping, is
 * returned unchanged.
 */
package app.feed.ad;

import android.text.TextUtils;

public class FeedSceneMapper {
    public static String mapScene(String slotScene) {
        if (TextUtils.equals("feed_high", slotScene) || TextUtils.equals("feed_normal", slotScene)) {
            return "feed";
        } else if(TextUtils.equals("feed_charge", slotScene)) {
            return "charging";
        } else if(TextUtils.equals("videotab", slotScene)) {
            return "videotab";
        } else if(TextUtils.equals("feed_connect", slotScene)) {
            return "connectlist";
        } else if(TextUtils.equals("pseudo_lock_normal", slotScene) || TextUtils.equals("pseudo_lock_high", slotScene)) {
            return "lockscreen";
        }
        return slotScene;
    }
}
