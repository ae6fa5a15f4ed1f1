/*
 * Feed helpers: the feed's version, showing or hiding a view, the item type an id carries, the
 * number of lines a title takes at a width; the feed's detail-page switches (swipe back, hot words,
 * shown marks, header ads in the detail page and in the lock-screen detail page), read from the
 * "feature" section of the app's settings; deep links to other apps, the web container the feed
 * renders with, and this app's install and update times.
 */
package com.elbebex.feed.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.elbebex.core.FeatureConfig;

import framework.core.app.AppContextHolder;

public class WkFeedUtils {
    public static final int FEED_VERSION = 1034;

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isSwipeBackEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_swipe_back", true);
    }

    public static boolean isDetailHotWordEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_detail_hotword", true);
    }

    public static boolean isShownMarkEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_shown_mark", true);
    }

    public static boolean isDetailAdEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_detail_ad", true);
    }

    public static boolean isLockDetailAdEnabled() {
        return FeatureConfig.getInstance().isEnabled("feed_lock_detail_ad", false);
    }

    /** A deep link needs a scheme of its own; web pages and empty links are not deep links. */
    public static boolean isInvalidDeeplink(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        return TextUtils.isEmpty(scheme) || "http".equals(scheme) || "https".equals(scheme);
    }

    public static Intent createDeeplinkIntent(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /** "package/version" of the system WebView, or "" when there is none. */
    public static String getHybridInfo() {
        if (Build.VERSION.SDK_INT < 26) {
            return "";
        }
        PackageInfo webView = WebView.getCurrentWebViewPackage();
        return webView == null ? "" : webView.packageName + "/" + webView.versionName;
    }

    public static long getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getLastUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.lastUpdateTime;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An item id starts with its type and an underscore, as in "26_8871"; other ids give 0.
     */
    public static int getTypeById(String id) {
        if (id == null) {
            return 0;
        }
        int end = id.indexOf('_');
        try {
            return end > 0 ? Integer.parseInt(id.substring(0, end)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getLineCount(String text, float width, float textSize) {
        if (TextUtils.isEmpty(text) || width <= 0) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return (int) Math.ceil(paint.measureText(text) / width);
    }

    /** A feed may refresh only with a network connection. */
    public static boolean canRefresh(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
