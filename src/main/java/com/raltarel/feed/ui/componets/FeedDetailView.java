/*
 * The detail page of a feed item: the item's page (or a bare address) in a WebView, and under an
 * item's page its related list (RelateListView: related news, hot words and header ads) in its own
 * wrapper, which reports what it shows each time its rows are laid out. It follows its screen's
 * pause and resume, steps back in the page's history, reloads, and frees both when the screen goes.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.raltarel.feed.detail.DetailFeedItem;
import com.raltarel.feed.model.FeedItem;

import lib.core.base.util.TaskExecutor;

public class FeedDetailView extends LinearLayout {
    private static final TaskExecutor executor = new TaskExecutor(1, 3);

    private WebView webView;
    private RelateListView relateView;

    public FeedDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 2));
    }

    public RelateListView getRelateView() {
        return relateView;
    }

    public void bindItem(FeedItem item) {
        webView.loadUrl(item.getURL());
        relateView = new RelateListView(getContext(), executor);
        DetailWrapperLayout wrapper = new DetailWrapperLayout(getContext());
        wrapper.addView(relateView.getRecyclerView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        relateView.setWrapperLayout(wrapper);
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        relateView.getRecyclerView().setInitialFinishedListener(new DetailRecyclerView.InitialFinishedListener() {
            @Override
            public void onHeightChanged(int totalHeight) {
                relateView.onShow();
            }
        });
        relateView.bindData(new DetailFeedItem(item.toString()), 0, "detail", "detail_" + item.getID(), true);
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
        if (relateView != null) {
            relateView.onPause();
        }
    }

    public void onResume() {
        webView.onResume();
        if (relateView != null) {
            relateView.onResume();
        }
    }

    public void release() {
        if (relateView != null) {
            relateView.onDestroy();
        }
        removeView(webView);
        webView.destroy();
    }
}
