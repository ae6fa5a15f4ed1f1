/*
 * Stand-in for the app's ad library: makes the ad managers of the tool screens and remembers the
 * key of the one whose screen is paused, so that a full-screen ad is not shown over another screen.
 */
package lib.ads.base.manager;

public class AdManagers {
    private static String pausedKey;

    public static AdManager newManager() {
        return new AdManager();
    }

    public static void setPausedKey(String key) {
        pausedKey = key;
    }

    static String getPausedKey() {
        return pausedKey;
    }
}
