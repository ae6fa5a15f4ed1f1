/*
 * Loads one feed channel's news from the feed server and keeps the loaded articles. A request runs
 * on a pool thread; its answer is parsed into FeedArticles and handed to the listener on the main
 * thread as a load of type 0 (first), 1 (reload, or only the new articles of a pull-down), 2 (more)
 * or 4 (full reload). An article may carry a shop promotion. It also follows the download and
 * install state of app articles and tells the listener of each change.
 */
package com.elbebex.feed.core.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elbebex.feed.FeedRequestUtils;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.NetResponse;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.core.utils.HttpClientUtils;
import com.elbebex.feed.core.utils.ThreadPool;
import com.elbebex.feed.launcher.desktop.config.FeedSettings;
import com.raltarel.feed.model.ShopInfoItem;

import framework.core.app.AppContextHolder;
import framework.core.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewsChannelLoader {
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETE = 4;
    public static final int STATUS_INSTALLED = 5;
    public static final int STATUS_NONE = 1;

    private final String tabId;
    private String channelId;
    private String scene = "";
    private String source = "";
    private NewsLoadListener listener;
    private FeedRequestCallback requestCallback;
    private final List<FeedArticle> articles = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int page;
    /**
     * Counts requests, so the answer of a request that was paused or released is dropped.
     */
    private int requestSeq;
    private boolean loading;

    public NewsChannelLoader(String tabId) {
        this.tabId = tabId;
        this.channelId = tabId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setActivity(Activity activity) {
    }

    public void setRequestCallback(FeedRequestCallback callback) {
        this.requestCallback = callback;
    }

    public void setListener(NewsLoadListener listener) {
        this.listener = listener;
    }

    public void setNewsLoadListener(NewsLoadListener listener) {
        setListener(listener);
    }

    public void setLoadListener(NewsLoadListener listener) {
        setListener(listener);
    }

    public void requestNews(String action) {
        load(0, action);
    }

    public void loadNews(String action) {
        load(0, action);
    }

    public void reloadNews(String action) {
        load(1, action);
    }

    public void attach(Context context) {
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }
    }

    /**
     * The first load of a page: type 0.
     */
    public void autoRefresh(String action) {
        load(0, action);
    }

    /**
     * A pull-down: type 1 with only the articles not held yet, which go before the others.
     */
    public void refresh(String action) {
        load(1, action, true);
    }

    /**
     * A full reload after a failure: type 4, replacing what is held.
     */
    public void reload(String action) {
        load(4, action);
    }

    public void loadMore(String action) {
        load(2, action);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Drops the answer of the request in flight; the next load asks again.
     */
    public void pause() {
        requestSeq++;
        loading = false;
    }

    public void release() {
        pause();
        listener = null;
        articles.clear();
    }

    /**
     * Ads placed into this channel would be re-requested here once expired; the loader holds
     * none (ChargingAdsLoader places no ads), so nothing is re-requested.
     */
    public boolean verifyAdsExpired() {
        return false;
    }

    public FeedArticle findByNewsId(String newsId) {
        for (FeedArticle article : new ArrayList<>(articles)) {
            if (article.getId() != null && article.getId().equals(newsId)) {
                return article;
            }
        }
        return null;
    }

    public FeedArticle findByMd5(String md5) {
        for (FeedArticle article : new ArrayList<>(articles)) {
            if (article.getMd5() != null && article.getMd5().equalsIgnoreCase(md5)) {
                return article;
            }
        }
        return null;
    }

    public void onAppInstalled(String packageName) {
        for (FeedArticle article : new ArrayList<>(articles)) {
            if (packageName.equals(article.getPackageName())) {
                changeDownloadStatus(article, STATUS_INSTALLED);
            }
        }
    }

    public void onDownloadComplete(FeedArticle article) {
        article.setDownloadProgress(100);
        changeDownloadStatus(article, STATUS_COMPLETE);
    }

    public void onDownloadStatusChanged(FeedArticle article) {
        changeDownloadStatus(article, STATUS_DOWNLOADING);
    }

    public void onDownloadPaused(FeedArticle article) {
        changeDownloadStatus(article, STATUS_PAUSED);
    }

    public void onDownloadRemoved(FeedArticle article) {
        article.setDownloadUri(null);
        article.setDownloadProgress(0);
        changeDownloadStatus(article, STATUS_NONE);
    }

    /**
     * Callers may be on a worker thread (download broadcasts); the listener is told on the main
     * thread.
     */
    private void changeDownloadStatus(final FeedArticle article, int status) {
        article.setDownloadStatus(status);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NewsLoadListener l = listener;
                if (l != null) {
                    l.onDownloadStatusChanged(article);
                    l.onNewsUpdated(article);
                    l.onArticleUpdated(article);
                }
            }
        });
    }

    private void load(final int loadType, final String action) {
        load(loadType, action, false);
    }

    private void load(final int loadType, final String action, final boolean newOnly) {
        final int seq = ++requestSeq;
        final int requestPage = loadType == 2 ? page + 1 : 1;
        loading = true;
        if (listener != null) {
            listener.onLoadStart();
            listener.onNewsLoadStart(loadType);
        }
        if (requestCallback != null) {
            requestCallback.onRequestStart(channelId);
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final List<FeedArticle> fetched = fetch(requestPage, action);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == requestSeq) {
                            finish(loadType, requestPage, newOnly ? withoutHeld(fetched) : fetched);
                        }
                    }
                });
            }
        });
    }

    private void finish(int loadType, int requestPage, List<FeedArticle> loaded) {
        loading = false;
        int count = loaded == null ? -1 : loaded.size();
        if (loaded != null && !loaded.isEmpty()) {
            if (loadType == 1 && loaded instanceof NewArticles) {
                articles.addAll(0, loaded);
            } else {
                if (loadType != 2) {
                    articles.clear();
                }
                articles.addAll(loaded);
                page = requestPage;
            }
        }
        if (requestCallback != null) {
            requestCallback.onRequestEnd(channelId, count);
        }
        NewsLoadListener l = listener;
        if (l == null) {
            return;
        }
        if (loaded == null) {
            l.onLoadFailed(-1);
            l.onLoadError(-1);
        }
        NewsFeedResult result = new NewsFeedResult(loaded == null ? new ArrayList<FeedArticle>() : loaded);
        l.onNewsLoaded(loadType, count, result);
        l.onNewsLoadFinished(loadType, count, result);
        l.onNewsLoadEnd();
    }

    /**
     * The articles of a load that this loader does not hold yet (by id).
     */
    private List<FeedArticle> withoutHeld(List<FeedArticle> fetched) {
        if (fetched == null) {
            return null;
        }
        NewArticles fresh = new NewArticles();
        for (FeedArticle article : fetched) {
            if (findByNewsId(article.getId()) == null) {
                fresh.add(article);
            }
        }
        return fresh;
    }

    private static class NewArticles extends ArrayList<FeedArticle> {
    }

    /**
     * Asks the feed server for one page of the channel, as a signed "feed.news" form; null when it
     * could not be reached or answered with an error.
     */
    private List<FeedArticle> fetch(int requestPage, String action) {
        try {
            JSONObject ed = new JSONObject();
            ed.put("appInfo", FeedRequestUtils.getAppInfo(AppContextHolder.getAppContext(), FeedSettings.getDefaultPageSize()));
            ed.put("serialId", UUID.randomUUID().toString());
            ed.put("channelId", tabId);
            ed.put("pageNo", requestPage);
            ed.put("scene", scene);
            ed.put("act", action);
            ed.put("source", TextUtils.isEmpty(source) ? FeedRequestUtils.getSource() : source);
            NetResponse response = HttpClientUtils.post(FeedRequestUtils.getRequestUrl(),
                    FeedRequestUtils.buildRequestParams("feed.news", ed));
            if (response.content == null) {
                return null;
            }
            JSONObject reply = new JSONObject(response.content);
            if (!"0".equals(reply.optString("retCd"))) {
                return null;
            }
            JSONArray items = reply.optJSONArray("result");
            List<FeedArticle> list = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                list.add(parse(items.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            Logger.error("feed load failed: " + e);
            return null;
        }
    }

    private static FeedArticle parse(JSONObject item) {
        FeedArticle article = new FeedArticle();
        article.setId(item.optString("id"));
        article.setTitle(item.optString("title"));
        article.setType(item.optInt("type"));
        article.setLandingUrl(item.optString("url"));
        article.setPackageName(item.optString("pkg", null));
        article.setMd5(item.optString("md5", null));
        article.setFilterable(item.optInt("filter") == 1);
        article.setDownloadStatus(STATUS_NONE);
        List<String> images = new ArrayList<>();
        JSONArray imgs = item.optJSONArray("imgs");
        for (int i = 0; imgs != null && i < imgs.length(); i++) {
            images.add(imgs.optString(i));
        }
        article.setImageUrls(images);
        JSONObject shop = item.optJSONObject("shop");
        if (shop != null) {
            article.setShopInfo(new ShopInfoItem(shop));
        }
        return article;
    }
}
