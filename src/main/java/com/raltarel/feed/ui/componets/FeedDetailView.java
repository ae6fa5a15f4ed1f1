/*
 * The detail page of a feed item: the item's page (or a bare address) in a WebView filling the view.
 * It follows its screen's pause and resume, steps back in the page's history, reloads, and frees
 * the WebView when the screen goes.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.raltarel.feed.model.FeedItem;

public class FeedDetailView extends FrameLayout {
    private WebView webView;

    public FeedDetailView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindItem(FeedItem item) {
        webView.loadUrl(item.getURL());
    }

    public void loadUrl(String url, int share) {
        webView.loadUrl(url);
    }

    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void reload() {
        webView.reload();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void release() {
        removeView(webView);
        webView.destroy();
    }
}
