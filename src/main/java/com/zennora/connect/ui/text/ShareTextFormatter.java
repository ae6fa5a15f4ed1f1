/*
 * Prepares a share message for display: the written line breaks ("\n" as two characters, as remote
 * texts carry them) become real ones.
 */
package com.zennora.connect.ui.text;

public class ShareTextFormatter {

    public static String format(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }
}
