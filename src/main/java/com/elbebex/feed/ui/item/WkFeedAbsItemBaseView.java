/*
 * A feed card: the article's first image, its title and, for app articles, a download status line.
 * The image is fetched on a pool thread and kept in the shared image cache. A tap opens the
 * article's landing page in the browser screen unless the owner set its own click listener.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.core.Analytics;
import com.elbebex.core.imageloader.ImageLoaderHelper;
import com.elbebex.feed.R;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.utils.ThreadPool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WkFeedAbsItemBaseView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView statusView;
    private FeedArticle article;
    private boolean showReported;

    public WkFeedAbsItemBaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.feed_item_card, this, true);
        imageView = findViewById(R.id.feed_item_image);
        titleView = findViewById(R.id.feed_item_title);
        statusView = findViewById(R.id.feed_item_status);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openNews();
            }
        });
    }

    public void setNewsData(FeedArticle article) {
        this.article = article;
        showReported = false;
        refreshContent();
    }

    public FeedArticle getNewsData() {
        return article;
    }

    public void refreshContent() {
        if (article == null) {
            return;
        }
        titleView.setText(article.getTitle());
        refreshStatus();
        loadImage();
    }

    public void refreshStatus() {
        if (article == null || TextUtils.isEmpty(article.getPackageName())) {
            statusView.setVisibility(GONE);
            return;
        }
        statusView.setVisibility(VISIBLE);
        switch (article.getDownloadStatus()) {
            case NewsChannelLoader.STATUS_DOWNLOADING:
                statusView.setText(getResources().getString(R.string.feed_item_downloading, article.getDownloadProgress()));
                break;
            case NewsChannelLoader.STATUS_PAUSED:
                statusView.setText(R.string.pseudo_download_pause);
                break;
            case NewsChannelLoader.STATUS_COMPLETE:
                statusView.setText(R.string.pseudo_download_complete);
                break;
            case NewsChannelLoader.STATUS_INSTALLED:
                statusView.setText(R.string.feed_item_installed);
                break;
            default:
                statusView.setText(R.string.feed_item_download);
                break;
        }
    }

    /**
     * Over the lock screen an app article can't be installed, so its status line is hidden.
     */
    public void refreshLockState() {
        statusView.setVisibility(GONE);
    }

    /**
     * Reports the article as shown once per binding.
     */
    public void updateShow() {
        if (article != null && !showReported) {
            showReported = true;
            Analytics.onEvent("feed_item_show", article.getId());
        }
    }

    /**
     * Cards hold no inline player, so there is nothing to start; the image stays.
     */
    public void autoPlay() {
    }

    protected void openNews() {
        if (article == null || TextUtils.isEmpty(article.getLandingUrl())) {
            return;
        }
        Analytics.onEvent("feed_item_click", article.getId());
        Intent intent = new Intent("wifi.intent.action.BROWSER", Uri.parse(article.getLandingUrl()));
        intent.setPackage(getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void loadImage() {
        imageView.setImageResource(R.drawable.psudo_one_news_lockscreen_default);
        if (article.getImageUrls() == null || article.getImageUrls().isEmpty()) {
            return;
        }
        final String url = article.getImageUrls().get(0);
        Bitmap cached = ImageLoaderHelper.getCache().get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final FeedArticle bound = article;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                URLConnection conn = null;
                try {
                    conn = new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    final Bitmap bitmap;
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        return;
                    }
                    ImageLoaderHelper.getCache().put(url, bitmap);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (bound == article) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // the placeholder stays
                } finally {
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                }
            }
        });
    }
}
