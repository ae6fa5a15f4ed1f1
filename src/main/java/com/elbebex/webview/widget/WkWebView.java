/*
 * The app's web view, with JavaScript on for the pages it shows.
 */
package com.elbebex.webview.widget;

import android.content.Context;
import android.webkit.WebView;

public class WkWebView extends WebView {

    public WkWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
