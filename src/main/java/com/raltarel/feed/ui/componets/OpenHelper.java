/*
 * Opens what the feed links to: an item's detail page (the Q&A page for a news item) or a bare
 * address in the detail fragment, hosted by FragmentHostActivity. An ad's download button (type "3")
 * downloads the ad's app through AppDownloader, with the ad's newsId and md5 in the download's
 * description, or, once the ad's app is installed, starts that app through its launch intent; any
 * other attachment button opens the ad's download address as a page. A link can
 * also go to the app's browser screen (action wifi.intent.action.BROWSER). Each opens in a new task when the context is no Activity.
 */
package com.raltarel.feed.ui.componets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elbebex.core.download.AppDownloader;
import com.elbebex.feed.core.model.ReportParams;
import com.elbebex.util.AppUtils;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.model.NewsItem;
import com.raltarel.feed.ui.WebDetailFragment;
import com.raltarel.feed.ui.WenDaDetailFragment;

import belvodor.app.FragmentHostActivity;
import framework.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenHelper {
    public static final String ACTION_BROWSER = "wifi.intent.action.BROWSER";
    public static final String EXTRA_FULL_SCREEN = "fullscreen";
    public static final String EXTRA_SHOW_OPTION_MENU = "showoptionmenu";

    private static Intent hostIntent(Context context, Class<?> fragment) {
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * A game page opens without the share menu.
     */
    public static void openUrl(Context context, String url, boolean game) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = hostIntent(context, WebDetailFragment.class);
        intent.putExtra("url", url);
        intent.putExtra("share", game ? 0 : 1);
        context.startActivity(intent);
    }

    /**
     * The two flags go to the browser screen as its full-screen and option-menu extras.
     */
    public static void openUrl(Context context, String url, boolean fullScreen, boolean showOptionMenu) {
        Intent intent = new Intent(ACTION_BROWSER);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        intent.putExtra(EXTRA_SHOW_OPTION_MENU, showOptionMenu);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void open(Context context, int place, FeedItem item, ReportParams params) {
        Intent intent = hostIntent(context, item instanceof NewsItem ? WenDaDetailFragment.class : WebDetailFragment.class);
        intent.putExtra("item", item.toString());
        intent.putExtra("place", place);
        context.startActivity(intent);
    }

    public static void clickAttachButton(Context context, int place, AdItem item) {
        if (item.getAttachItem() != null && "3".equals(item.getAttachItem().getBtnType())
                && !TextUtils.isEmpty(item.getDownloadUrl())) {
            if (item.isInstalled()) {
                AppUtils.startApp(context, item.getPackageName());
                return;
            }
            try {
                String description = new JSONObject().put("newsId", item.getID())
                        .put("appMd5", item.getAppMd5()).toString();
                AppDownloader.start(context, item.getDownloadUrl(), item.getTitle(),
                        item.getPackageName(), description);
            } catch (JSONException e) {
                Logger.error(e);
            }
            return;
        }
        openUrl(context, item.getDownloadUrl(), false);
    }
}
