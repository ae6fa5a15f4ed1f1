/*
 * Stand-in for the app's ad library: banner ads of the tool screens by scene name. There is no ad
 * network in this build, so a banner request fills nothing and is only logged.
 */
package lib.ads.banner;

import android.app.Activity;

import framework.core.util.Logger;

public class BannerAds {
    public static void show(Activity activity, String scene) {
        Logger.debug("banner " + scene + ": no fill");
    }
}
