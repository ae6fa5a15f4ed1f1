/*
 * Shared-preference values of the feed and its tools: by file and key, or by key in the default
 * "wkfeed" file.
 */
package framework.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.AppContextHolder;

public final class FeedPrefs {
    public static final String DEFAULT_FILE = "wkfeed";

    private FeedPrefs() {
    }

    private static SharedPreferences prefs(String file) {
        return AppContextHolder.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static String getString(String file, String key, String def) {
        return prefs(file).getString(key, def);
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static long getLong(String file, String key, long def) {
        return prefs(file).getLong(key, def);
    }

    public static long getLongFromPref(String file, String key, long def) {
        return getLong(file, key, def);
    }

    public static void putLong(String file, String key, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return getLong(DEFAULT_FILE, key, def);
    }

    public static long getLongValue(String key, long def) {
        return getLong(key, def);
    }

    public static void putLong(String key, long value) {
        putLong(DEFAULT_FILE, key, value);
    }

    public static int getInt(String key, int def) {
        return prefs(DEFAULT_FILE).getInt(key, def);
    }

    public static int getIntValue(String key, int def) {
        return getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs(DEFAULT_FILE).edit().putInt(key, value).apply();
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs(DEFAULT_FILE).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }
}
