/*
 * Draws an attachment ad as one full-size button stacked over a horizontal progress bar, so the
 * bar fills in behind the button text as a download advances. initViews builds the stack once.
 * bindItem resets it to the idle label with the bar hidden. updateDownloadState restyles the
 * button for each download state and always ends in updateProgress, which maps byte counts or a
 * reported percentage onto a bar scaled 0 to 100. showInstalled switches to the installed colours
 * and hides the bar.
 */
package com.raltarel.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltarel.feed.ViewUtils;
import com.raltarel.feed.model.AttachItem;
import com.elbebex.feed.R;

import lib.download.core.manager.DownloadManager.DownloadStatus;

public class AttachConnectAdView extends AttachAdBaseView  {

    /**
     * Its maximum is reset to 100 on every updateProgress call; only the states listed in
     * updateDownloadState change its visibility.
     */
    private ProgressBar progressBar;
    private TextView downloadButton;

    public AttachConnectAdView(Context context) {
        super(context);
    }

    public AttachConnectAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachConnectAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(R.id.feed_item_attach_info_layout);

        LayoutParams lLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The frame fills the whole view, so the bar and the button share exactly the same area.
        addView(frameLayout, lLayoutParams);

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(
                R.drawable.feed_ad_connect_ad_progress_bg_layer));
        FrameLayout.LayoutParams fLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A FrameLayout draws later children on top, so adding the bar first puts the button text
        // over it.
        frameLayout.addView(progressBar, fLayoutParams);

        downloadButton = new TextView(getContext());
        downloadButton.setText(R.string.araapp_feed_attach_download);
        downloadButton.setTextColor(getResources().getColor(
                R.color.araapp_feed_download_text));
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.araapp_feed_text_size_attach_info_btn));
        downloadButton.setMaxLines(1);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setBackgroundResource(R.drawable.feed_ad_connect_ad_btn_bg);
        fLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frameLayout.addView(downloadButton, fLayoutParams);
    }

    @Override
    public void showInstalled() {
        super.showInstalled();
        progressBar.setVisibility(View.GONE);
        downloadButton.setText(R.string.araapp_feed_attach_download_installed);
        downloadButton.setTextColor(getResources().getColor(
                R.color.araapp_feed_downloaded_text));
        downloadButton.setBackgroundResource(R.drawable.feed_ad_connect_ad_btn_bg_blue);
    }

    @Override
    public void bindItem(AttachItem item) {
        super.bindItem(item);
        // A newly bound item starts with no visible progress, whatever state a reused view was
        // left in.
        ViewUtils.setVisibility(progressBar, View.GONE);
        downloadButton.setText(getBtnTxt());
    }

    @Override
    public void updateDownloadState(DownloadStatus status) {
        super.updateDownloadState(status);

        int st = -1;
        if (status != null) {
            st = status.state;
        }
        // States 1, 2 and 100 share the bordered style, a visible bar and the pause label. 4 shows
        // the resume label but leaves the bar's visibility as it was. 8 hides the bar and switches
        // to the install colours, while 16 shows the bar with the label from getBtnTxt. -1 (a null
        // status) and unlisted states only refresh the progress.
        switch (st) {
            case 1:
            case 2:
            case 100:
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_download_text));
                this.downloadButton.setBackgroundResource(R.drawable.feed_ad_connect_ad_btn_bg_border);
                ViewUtils.setVisibility(progressBar, View.VISIBLE);
                this.downloadButton.setText(R.string.araapp_feed_attach_download_pause);
                updateProgress(status);
                break;
            case 4:
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_download_text));
                this.downloadButton.setBackgroundResource(R.drawable.feed_ad_connect_ad_btn_bg_border);
                this.downloadButton.setText(R.string.araapp_feed_attach_download_resume);
                updateProgress(status);
                break;
            case 8:
                progressBar.setVisibility(View.GONE);
                // The bar is set to full before it is hidden. The updateProgress call after it
                // overwrites this with the byte-based value whenever the status has consistent
                // counts.
                progressBar.setProgress(100);
                this.downloadButton.setText(R.string.araapp_feed_attach_download_install);
                this.downloadButton.setTextColor(getResources().getColor(
                        R.color.araapp_feed_downloaded_text));
                this.downloadButton.setBackgroundResource(R.drawable.feed_ad_connect_ad_btn_bg_blue);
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

    private void updateProgress(DownloadStatus status) {
        long current = 0;
        long total = 0;
        int progress = 0;
        if (status != null) {
            current = status.currentBytes;
            total = status.totalBytes;
            progress = status.progress;
        }
        // The maximum is reset on each call, so the 0 to 100 values below always span the full
        // bar.
        progressBar.setMax(100);
        // Example: 300 of 1200 bytes gives 0.25 * 100 = 25. With total 0 or current above total,
        // the status's own progress is used if positive; otherwise the bar keeps its previous
        // value, and this includes a null status.
        if (current >= 0 && total > 0 && current <= total) {
            progressBar.setProgress((int)(((float)current / total) * 100));
        } else if (progress > 0) {
            progressBar.setProgress(progress);
        }
    }
}
