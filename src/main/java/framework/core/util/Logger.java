/*
 * The app's one logger: every part of the app writes its debug, info, warning and error lines and its
 * caught exceptions here, under one tag. A message with arguments is formatted when it holds a format
 * pattern, and otherwise has the arguments appended.
 */
package framework.core.util;

import android.util.Log;

import java.util.Arrays;

public final class Logger {
    private static final String TAG = "WkLogger";

    private Logger() {
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void info(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void log(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void log(Throwable e) {
        error(e);
    }

    public static void exception(Throwable e) {
        error(e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void printException(Throwable e) {
        error(e);
    }

    public static void logError(Throwable e) {
        error(e);
    }

    private static String format(String msg, Object[] args) {
        if (args == null || args.length == 0) {
            return msg;
        }
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (RuntimeException e) {
                // not a pattern after all: fall through and append the arguments
            }
        }
        return msg + " " + Arrays.toString(args);
    }
}
