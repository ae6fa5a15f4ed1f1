/*
 * Turns any value into request text: null becomes "", anything else its string form.
 */
package com.elbebex.feed.core.helper;

public class TextHelper {
    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
