/*
 * Stand-in for the app's ad library: ad slots of one tool screen (full-screen, bottom and middle
 * slots, by number). There is no ad network in this build, so a request fills nothing: it is logged
 * and the container stays empty.
 */
package lib.ads.base.manager;

import android.app.Activity;
import android.view.ViewGroup;

import framework.core.util.Logger;

public class AdManager {
    private boolean paused;

    public void showAd(Activity activity, ViewGroup container, int slot) {
        if (paused || getKey(slot).equals(AdManagers.getPausedKey())) {
            return;
        }
        Logger.debug("ad slot " + slot + ": no fill");
    }

    public String getKey(int slot) {
        return "ad_" + slot + "_" + System.identityHashCode(this);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        paused = true;
    }
}
