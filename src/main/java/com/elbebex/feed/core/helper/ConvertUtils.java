/*
 * Null-safe conversions of request values.
 */
package com.elbebex.feed.core.helper;

public class ConvertUtils {
    public static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
