/*
 * The detail page of a feed item, by its kind: a video (kinds 1 and 9) in the video page
 * (WebDetailView), a gallery (kind 2) in the photo gallery of its pictures (PhotoGalleryView), with
 * the gallery's related items from the feed server as its related page and the first ad among them
 * as its ad page, and
 * any other item's page, or a bare address, in a WebView; under an item's page comes its related
 * list (RelateListView: related news, hot words and header ads) in its own wrapper, which reports
 * what it shows each time its rows are laid out. It follows its screen's pause and resume, steps
 * back, reloads, and frees its parts when the screen goes.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.raltarel.feed.detail.DetailFeedItem;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.GalleyItem;
import com.raltarel.feed.model.RelativeModel;
import com.raltarel.feed.model.VideoItem;
import com.raltarel.feed.task.RelateRequestTask;

import lib.core.base.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailView extends LinearLayout {
    private static final TaskExecutor executor = new TaskExecutor(1, 3);

    private WebView webView;
    private RelateListView relateView;
    private WebDetailView videoView;
    private PhotoGalleryView galleryView;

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
        if (item.getType() == 1 || item.getType() == 9) {
            VideoItem video = new VideoItem();
            video.setID(item.getID());
            video.setTitle(item.getTitle());
            video.setURL(item.getURL());
            videoView = new WebDetailView(getContext());
            replaceWebView(videoView);
            videoView.loadVideo(video, 0, null);
            return;
        }
        if (item.getType() == 2) {
            final GalleyItem gallery = new GalleyItem();
            gallery.setID(item.getID());
            gallery.setTitle(item.getTitle());
            for (String pic : item.getPics()) {
                gallery.getPhotos().add(new GalleyItem.Photo(pic, item.getTitle()));
            }
            galleryView = new PhotoGalleryView(getContext());
            replaceWebView(galleryView);
            executor.execute(new RelateRequestTask(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    RelativeModel model = (RelativeModel) msg.obj;
                    List<FeedItem> related = new ArrayList<FeedItem>();
                    for (int i = 0; model != null && i < model.mFeedItems.size(); i++) {
                        FeedItem one = model.mFeedItems.get(i);
                        if (!(one instanceof AdItem)) {
                            related.add(one);
                        } else if (gallery.getPhotoAdInfo() == null) {
                            gallery.setPhotoAdInfo((AdItem) one);
                        }
                    }
                    gallery.setPhotoRelate(related);
                    galleryView.setData(gallery);
                }
            }, 0, item, 0, false));
            return;
        }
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

    private void replaceWebView(android.view.View page) {
        removeView(webView);
        webView.destroy();
        webView = null;
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url, int share) {
        webView.loadUrl(url);
    }

    public boolean goBack() {
        if (videoView != null) {
            return videoView.handleBackPressed();
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        if (videoView != null) {
            videoView.pauseWebView();
        }
        if (relateView != null) {
            relateView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        if (videoView != null) {
            videoView.resumeWebView();
        }
        if (relateView != null) {
            relateView.onResume();
        }
    }

    public void release() {
        if (relateView != null) {
            relateView.onDestroy();
        }
        if (videoView != null) {
            videoView.destroy();
        }
        if (galleryView != null) {
            galleryView.unregisterListener();
        }
        if (webView != null) {
            removeView(webView);
            webView.destroy();
        }
    }
}
