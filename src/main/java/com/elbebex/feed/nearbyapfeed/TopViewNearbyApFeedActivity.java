/*
 * Shows a small popup with one nearby-network news title and icon, and closes itself after a set
 * time, when the close areas are tapped, or when it loses the foreground. The launching intent
 * supplies the title, the landing URL, the image file name and the display time. The icon file is
 * looked up in the same image folder that NearbyApNews downloads into, and the default drawable is
 * used if it cannot be read. Tapping the item reports a click event and opens the article through
 * the main activity.
 */
package com.elbebex.feed.nearbyapfeed;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import belvodor.app.BaseActivity;

import com.elbebex.core.record.ShowRecorder;
import com.elbebex.feed.R;

import lib.ui.util.ReflectionHelper;
import framework.core.util.Logger;

import java.io.File;

public class TopViewNearbyApFeedActivity extends BaseActivity {

    /**
     * Set in onCreate from the launching intent and read only when the item is tapped, where
     * openNewsDetail forwards it and extracts the article id from it.
     */
    private String landingUrl;
    private TextView titleView;
    private ImageView iconView;
    private Handler closeHandler;

    /**
     * Every close path goes through here, so they all use the same animation pair: the close
     * areas, the timed auto-close and onPause.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.connect_top_in,
                R.anim.connect_top_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate, so the popup opens with the same animation
        // pair that finish uses.
        overridePendingTransition(R.anim.connect_top_in, R.anim.connect_top_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_notifiy_ap_feed_pop);
        String title = getIntent().getStringExtra("feedtitle");
        landingUrl = getIntent().getStringExtra("landingurl");
        String imgFIleName = getIntent().getStringExtra("imgname");
        // Display time in milliseconds for the auto-close below. A missing, zero or negative value
        // falls back to 10000; for example, showtimes 0 gives a 10 second popup.
        int showTimes = getIntent().getIntExtra("showtimes", 10000);
        if (showTimes < 1) {
            showTimes = 10000;
        }
        Logger.debug("##,TopViewNearbyApFeedActivity title:" + title + " url:" + landingUrl + " imgname:" + imgFIleName, new Object[0]);

        titleView = (TextView) findViewById(R.id.text_title_ny);
        iconView = (ImageView) findViewById(R.id.img_news_icon_ny);
        titleView.setText(title + " >>");
        // An empty name means no image URL came with the article, so the default drawable is used
        // directly.
        if (!TextUtils.isEmpty(imgFIleName)) {
            File imgFile = new File(NearbyApNews.getOrCreateDir("NEARBY_ONE_NEWS_IMG"), imgFIleName);

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 32;
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // builds no bitmap, so this pass just checks that the file exists and can be
                // decoded.
                options.inJustDecodeBounds = true;
                BitmapFactory
                        .decodeFile(imgFile.getAbsolutePath(), options);
                // Non-positive bounds mean the file is missing, still empty or not an image, so
                // the default drawable is shown.
                if (options.outHeight <= 0 || options.outWidth <= 0) {
                    Logger.debug("##, updateView imgFile empty", new Object[0]);
                    iconView.setImageResource(R.drawable.psudo_one_news_lockscreen_default);
                } else {
                    // The full decode passes no options, so the image is loaded at its native
                    // size.
                    iconView.setImageBitmap(BitmapFactory.decodeFile(imgFile.toString()));
                }
            } catch (Exception e) {
                Logger.debug("##, updateView exception", new Object[0]);
                iconView.setImageResource(R.drawable.psudo_one_news_lockscreen_default);
            }
        } else {
            iconView.setImageResource(R.drawable.psudo_one_news_lockscreen_default);
        }
        findViewById(R.id.ny_item).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Logger.debug("##,clicked,jump.", new Object[0]);
                        NearbyApStats.reportEventWithJson("nearby_succonviewwin", NearbyApStats.buildSceneJson("toppop", "feed"));
                        openNewsDetail();
                    }
                }
        );

        findViewById(R.id.img_close_ny).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Logger.debug("##,close.", new Object[0]);
                        NearbyApStats.reportEvent("nearby_btn_cancli");
                        finish();
                    }
                });

        // The area outside the item also dismisses the popup and reports the same cancel event as
        // the close icon.
        findViewById(R.id.ny_none_item).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Logger.debug("##,close1.", new Object[0]);
                        NearbyApStats.reportEvent("nearby_btn_cancli");
                        finish();
                    }
                });
        // Auto-closes after showTimes milliseconds; if the popup is destroyed first, the pending
        // close is removed in onDestroy.
        closeHandler = new Handler();
        closeHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                TopViewNearbyApFeedActivity.this.finish();
            }
        }, showTimes);
        NearbyApStats.reportEventWithJson("nvvshow", NearbyApStats.buildSceneJson("toppop", "feed"));
        ShowRecorder.recordShow("alive_nearby_ap", "show_times", "show_last_time", 0l, System.currentTimeMillis());
    }

    /**
     * Closing on pause means the popup is not kept once another screen covers it or the user
     * leaves.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onDestroy() {
        closeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Starts the main activity action with an article id and a nested browser intent for
     * landingUrl under the jump_intent extra. Both intents are limited to this app's package, and
     * the launch goes through the application context.
     */
    private void openNewsDetail() {
        Logger.debug("jump", new Object[0]);
        Intent url = new Intent();

        url.setAction("wifi.intent.action.MAINACTIVITYICS");
        url.putExtra("source", "one_news_nearbyap");
        url.putExtra("openstyle", "31");
        url.putExtra("newsid", extractNewsId(landingUrl));

        Intent jump = new Intent();
        jump.setAction("wifi.intent.action.BROWSER");
        jump.setData(Uri.parse(landingUrl));
        jump.setPackage(getApplicationContext().getPackageName());

        url.putExtra("jump_intent", jump);
        url.addFlags(268435456);
        url.setPackage(getApplicationContext().getPackageName());
        ReflectionHelper.startActivity(getApplicationContext(), url);
    }

    /**
     * Takes the value of the newsId parameter. For "…?newsId=123&a=b", the first slice is
     * "newsId=123&a=" (the last character is dropped), end is 10, and substring(7, 10) gives
     * "123". A URL without newsId gives "".
     */
    private String extractNewsId(String url) {
        String result = "";
        if (!TextUtils.isEmpty(url) && url.contains("newsId")) {
            result = url.substring(url.indexOf("newsId"), url.length() - 1);
            int end = result.indexOf("&");
            // With no '&' left, newsId is the last parameter, so the slice is taken again from the
            // full URL to its end; for example, "…?newsId=123" gives "123".
            if (end < 0) {
                // newsId 是最后一个参数
                result = url.substring(url.indexOf("newsId"));
                end = result.length();
            }
            result = result.substring(result.indexOf("=") + 1, end);
            Logger.debug("fxa newsId->" + result, new Object[0]);
        }
        return result;
    }
}
