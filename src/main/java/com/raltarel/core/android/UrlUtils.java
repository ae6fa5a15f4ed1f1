/*
 * Query parameters of an address: read one, or append one.
 */
package com.raltarel.core.android;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {
    public static String getQueryParameter(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String appendQueryParameter(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString();
    }
}
