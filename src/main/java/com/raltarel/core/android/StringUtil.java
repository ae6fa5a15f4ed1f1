/*
 * Text helpers: toText turns any value into text for a TextView, null into an empty string.
 */
package com.raltarel.core.android;

public class StringUtil {
    public static CharSequence toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof CharSequence) {
            return (CharSequence) value;
        }
        return value.toString();
    }
}
