/*
 * Fetches one news article for the nearby-network popup and launches TopViewNearbyApFeedActivity
 * to show it while the app is in the background. requestNearbyNews stores the display time and
 * starts a channel load. Its callback keeps the first article in static state, downloads that
 * article's first image on a pool thread, and 500 ms later posts the launch on the main thread.
 * The image is saved under the files directory as Download/NEARBY_ONE_NEWS_IMG. Its file name
 * comes from fileNameFromUrl on both the writing and the reading side, so the popup can find it.
 */
package com.elbebex.feed.nearbyapfeed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elbebex.core.AppForeground;
import com.elbebex.feed.core.manager.NewsChannelLoader;
import com.elbebex.feed.core.manager.NewsLoadListener;
import com.elbebex.feed.core.model.FeedAdInfo;
import com.elbebex.feed.core.model.FeedArticle;
import com.elbebex.feed.core.model.NewsFeedResult;
import com.elbebex.feed.core.utils.ThreadPool;

import lib.ui.util.ReflectionHelper;
import framework.core.app.AppContextHolder;
import framework.core.util.Downloader;
import framework.core.util.Logger;

import java.io.File;

/**
 * 推荐顶部信息流内容获取
 */
public class NearbyApNews {
    /**
     * First article of the latest response. The download task and the delayed launch both read
     * this after the callback has returned, so a newer response changes what they see.
     */
    private static FeedArticle currentNews;
    /**
     * Milliseconds the popup stays up, passed on as the showtimes extra. Each requestNearbyNews
     * call overwrites it.
     */
    private static int showTimes = 10000;

    /**
     * Returns filesDir/Download/subDirName. A failed mkdirs is only logged, so callers still get a
     * path that may not exist.
     */
    public static File getOrCreateDir(String subDirName) {
        File saveDir = new File(getDownloadDir(), subDirName);

        if (!saveDir.exists()) {
            if (!saveDir.mkdirs()) {
                Logger.error("##,create folder error");
            }
        }

        return saveDir;
    }

    private static File getDownloadDir() {
        File downloadDir = new File(AppContextHolder.getAppContext().getFilesDir(), "Download");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    public static String fileNameFromUrl(String url) {
        return url != null ? url.substring(url.lastIndexOf("/") + 1) : null;
    }

    /**
     * Runs on a ThreadPool thread. Any earlier file with the same name is deleted first so the
     * download writes fresh content. The result is only logged, and when it fails the popup falls
     * back to its default icon.
     */
    private static void downloadImage(String url) {
        File imgFile = new File(getOrCreateDir("NEARBY_ONE_NEWS_IMG"),
                fileNameFromUrl(url));
        boolean downloadSuccess;
        if (imgFile.exists()) {
            Logger.debug("##, imgFile exists delete->" + imgFile.delete(), new Object[0]);
        }
        downloadSuccess = Downloader.download(url, imgFile.toString());
        Logger.debug("##, download img->" + url, new Object[0]);

        if (downloadSuccess) {
            Logger.debug("##, download success", new Object[0]);
        } else {
            Logger.debug("##, download error", new Object[0]);
        }
    }

    /**
     * The argument is stored as the popup's display time in milliseconds. Only a response with a
     * non-empty news list leads to a popup; an empty or null response just reports the return
     * event.
     */
    public static void requestNearbyNews(int timesToShow) {
        showTimes = timesToShow;
        NewsChannelLoader loader = new NewsChannelLoader(
                "99998");
        loader.setScene("lockscreen");
        loader.setLoadListener(new NewsLoadListener() {
            @Override
            public void onNewsLoadFinished(int type, int aCount, NewsFeedResult aModel) {
                NearbyApStats.reportEvent("nearby_top_return");
                Logger.debug("##, onNewsLoadFinished->type:" + type + " aCount:" + aCount + " aModel:" + aModel, new Object[0]);
                if (aModel != null
                        && aModel.getNewsList() != null
                        && !aModel.getNewsList().isEmpty()) {
                    // Only the first article is used.
                    currentNews = aModel.getNewsList().get(0);
                    Logger.debug("##, imgs->" + (currentNews.getImageUrls() == null ? 0 : currentNews.getImageUrls().size()), new Object[0]);
                    if (currentNews.getImageUrls() != null && !currentNews.getImageUrls().isEmpty()) {
                        // download the first image
                        final String firstImageUrl = currentNews.getImageUrls().get(0);
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                downloadImage(firstImageUrl);
                            }
                        });
                    }
                    // The launch does not wait for the download. If the file is not yet readable
                    // after the 500 ms delay, the activity shows its default icon.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The popup is shown only while the app is in the background; in the
                            // foreground this response is dropped.
                            if (AppForeground.getInstance().isAppForeground()) {
                                return;
                            }
                            Intent targetIntent = new Intent();
                            targetIntent.setClass(AppContextHolder.getAppContext(),
                                    TopViewNearbyApFeedActivity.class);
                            targetIntent.setPackage(AppContextHolder.getAppContext().getPackageName());
                            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the
                            // application context. CLEAR_TASK clears any existing task for it
                            // first.
                            targetIntent
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            targetIntent.putExtra("feedtitle", currentNews.getTitle());
                            targetIntent.putExtra("landingurl", currentNews.getLandingUrl());
                            targetIntent.putExtra("showtimes", showTimes);
                            // Uses the same last-segment rule as downloadImage, so the activity
                            // opens the file that was written.
                            targetIntent.putExtra("imgname",
                                    (currentNews.getImageUrls() == null || currentNews.getImageUrls().isEmpty()) ? "" : fileNameFromUrl(currentNews.getImageUrls().get(0))
                            );

                            ReflectionHelper.startActivity(AppContextHolder.getAppContext(), targetIntent);
                        }
                    }, 500);
                }
            }

            @Override
            public void onNewsLoadStart(int type) {
                Logger.debug("##, onNewsLoadStart type:" + type, new Object[0]);
            }

            @Override
            public void onNewsAdded(FeedArticle article) {

            }

            @Override
            public void onNewsRemoved(FeedArticle article) {

            }

            @Override
            public void onNewsLoadEnd() {

            }

            @Override
            public void onAdInfoAdded(FeedAdInfo adInfo) {

            }

            @Override
            public void onAdInfoRemoved(FeedAdInfo adInfo) {

            }
        });
        // The load is asynchronous, so the request event is reported as soon as it is sent, before
        // any response arrives.
        loader.requestNews("");
        NearbyApStats.reportEvent("nearby_top_request");
    }
}
