/*
 * Parses a colour written as "#rrggbb" or "#aarrggbb", or gives the default when it is not one.
 */
package com.raltarel.feed;

import android.graphics.Color;

public class ColorUtil {
    public static int parseColor(String text, int def) {
        try {
            return Color.parseColor(text);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
