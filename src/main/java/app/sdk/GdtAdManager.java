/*
 * Holds the app's link to the GDT ad SDK: the callback its log lines go to.
 */
package app.sdk;

public class GdtAdManager {
    private static LogCallback logCallback;

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

}
