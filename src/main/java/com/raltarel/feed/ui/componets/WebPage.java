/*
 * The page of a web channel (type 1): the channel's page in a WebView. Back steps back in the
 * page's history first; a reselect reloads it.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPage extends FeedPage {
    private WebView webView;

    public WebPage(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (channel != null && channel.getUrl() != null) {
            webView.loadUrl(channel.getUrl());
        }
    }

    @Override
    public void onReSelected() {
        webView.reload();
    }

    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
    }
}
