/*
 * Variant of AttachFeedAdView whose button and progress bar both fill the whole row, with the
 * description built but hidden, so the ad reads as one wide progress button. It overrides
 * initViews without calling either parent's version, filling the inherited protected fields with
 * its own views. The inherited bindItem, updateProgress and setDesc then work on these views.
 * showInstalled and updateDownloadState are replaced without super calls and use the
 * feed_ad_progress drawables in place of the connect-ad ones.
 */
package com.raltarel.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltarel.feed.ViewUtils;
import com.elbebex.feed.R;

import lib.download.core.manager.DownloadManager.DownloadStatus;
import lib.ui.util.ReflectionHelper;

public class AttachFeedNormalAdView extends AttachFeedAdView {

    public AttachFeedNormalAdView(Context context) {
        super(context);
    }

    public AttachFeedNormalAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachFeedNormalAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        // The whole tree is built here, and every inherited field must be assigned, because the
        // inherited bindItem, setDesc and updateProgress use them.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(R.id.feed_item_attach_info_layout);

        LayoutParams lLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(frameLayout, lLayoutParams);
        descText = new TextView(getContext());
        descText.setTextColor(getResources().getColor(
                R.color.color_666666));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.araapp_feed_text_size_attach_info_btn));
        descText.setMaxLines(1);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        flLayoutParams.rightMargin = ReflectionHelper.dp2px(getContext(), 82f);
        // Starts hidden; the inherited setDesc only sets its text or hides it and never makes it
        // visible.
        descText.setVisibility(GONE);
        frameLayout.addView(descText, flLayoutParams);
        progressBar = new ProgressBar(getContext(), null, 0, R.style.adAttachProgressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.feed_ad_progress_bg_layer));
        // The bar fills the row, so progress spans the full width behind the button.
        flLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flLayoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(progressBar, flLayoutParams);

        downloadButton = new TextView(getContext());
        downloadButton.setText(R.string.araapp_feed_attach_download);
        downloadButton.setTextColor(getResources().getColor(
                R.color.araapp_feed_download_text));
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.araapp_feed_text_size_attach_info_btn));
        downloadButton.setMaxLines(1);
        downloadButton.setGravity(Gravity.CENTER);
        // This plain background is reapplied in states 1, 2, 100 and 4, after showInstalled or
        // state 8 switched it to the blue variant.
        downloadButton.setBackgroundResource(R.drawable.feed_ad_progress_bg);
        flLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        frameLayout.addView(downloadButton, flLayoutParams);
    }


    @Override
    public void showInstalled() {
        // No super call is made, so only the bar and the button change here.
        progressBar.setVisibility(GONE);
        downloadButton.setText(R.string.araapp_feed_attach_download_installed);
        downloadButton.setTextColor(getResources().getColor(
                R.color.araapp_feed_downloaded_text));
        downloadButton.setBackgroundResource(R.drawable.feed_ad_progress_blue_bg);
    }

    @Override
    public void updateDownloadState(DownloadStatus status) {
        // A null status maps to -1, which only refreshes the progress through the inherited
        // updateProgress.
        int st = -1;
        if (status != null) {
            st = status.state;
        }
        // States 1, 2 and 100 show the bar with the pause label, and 4 shows the resume label
        // without changing the bar's visibility. 8 hides the bar in the blue install style. 16
        // shows the bar with the label from getBtnTxt but keeps whatever background was last set.
        switch (st) {
            case 1:
            case 2:
            case 100:
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_download_text));
                this.downloadButton.setBackgroundResource(R.drawable.feed_ad_progress_bg);
                ViewUtils.setVisibility(progressBar, View.VISIBLE);
                this.downloadButton.setText(R.string.araapp_feed_attach_download_pause);
                updateProgress(status);
                break;
            case 4:
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_download_text));
                this.downloadButton.setBackgroundResource(R.drawable.feed_ad_progress_bg);
                this.downloadButton.setText(R.string.araapp_feed_attach_download_resume);
                updateProgress(status);
                break;
            case 8:
                progressBar.setVisibility(View.GONE);
                // Full before updateProgress, which overwrites it when the status has consistent
                // byte counts.
                progressBar.setProgress(100);
                this.downloadButton.setText(R.string.araapp_feed_attach_download_install);
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_downloaded_text));
                this.downloadButton.setBackgroundResource(R.drawable.feed_ad_progress_blue_bg);
                updateProgress(status);
                break;
            case 16:
                ViewUtils.setVisibility(progressBar, View.VISIBLE);
                this.downloadButton.setText(getBtnTxt());
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_download_text));
                updateProgress(status);
                break;
            case -1:
            default:
                updateProgress(status);
                break;
        }
    }
}
