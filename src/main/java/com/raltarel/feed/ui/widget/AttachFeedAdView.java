/*
 * Lays out an attachment ad as one row. A one-line description sits on the left, and at the right
 * edge a fixed 70 by 24 dp button is stacked over a progress bar of the same size, so the bar
 * fills behind the button during a download. The view fields are protected so a subclass can build
 * its own views into them and still reuse bindItem, updateProgress and setDesc. bindItem resets to
 * the idle label, and updateDownloadState restyles the button per state, always finishing with
 * updateProgress; showInstalled switches to the installed colours.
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
import com.raltarel.feed.model.AttachItem;
import com.elbebex.feed.R;

import lib.download.core.manager.DownloadManager.DownloadStatus;
import lib.ui.util.ReflectionHelper;

public class AttachFeedAdView extends AttachAdBaseView {

    /**
     * Shared with subclasses, which may assign their own bar here before the inherited methods use
     * it.
     */
    protected ProgressBar progressBar;
    protected TextView downloadButton;
    /**
     * Visible by default; setDesc hides it when given empty or null text.
     */
    protected TextView descText;

    public AttachFeedAdView(Context context) {
        super(context);
    }

    public AttachFeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachFeedAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);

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
        // 82 dp is the 70 dp button width plus its 12 dp right margin, so the description is
        // ellipsized before it reaches the button.
        flLayoutParams.rightMargin = ReflectionHelper.dp2px(getContext(), 82f);
        flLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.araapp_feed_dp_12);
        frameLayout.addView(descText, flLayoutParams);
        // The bar and the button share this size, so both occupy the same box; dp2px converts the
        // dp values to pixels for the current screen.
        int widthSize = ReflectionHelper.dp2px(getContext(), 70f);
        int heightSize = ReflectionHelper.dp2px(getContext(), 24f);
        progressBar = new ProgressBar(getContext(), null, 0, R.style.adAttachProgressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.feed_ad_connect_ad_progress_bg_layer));
        flLayoutParams = new FrameLayout.LayoutParams(widthSize, heightSize);
        // The same gravity and right margin as the button below make the two overlap exactly; the
        // button is added later and draws on top.
        flLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        flLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.araapp_feed_dp_12);
        frameLayout.addView(progressBar, flLayoutParams);


        downloadButton = new TextView(getContext());
        downloadButton.setText(R.string.araapp_feed_attach_download);
        downloadButton.setTextColor(getResources().getColor(
                R.color.araapp_feed_download_text));
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.araapp_feed_text_size_attach_info_btn));
        downloadButton.setMaxLines(1);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setBackgroundResource(R.drawable.feed_ad_connect_ad_btn_bg);
        flLayoutParams = new FrameLayout.LayoutParams(widthSize, heightSize);
        flLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        flLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.araapp_feed_dp_12);
        frameLayout.addView(downloadButton, flLayoutParams);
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
        // A newly bound item starts with the bar hidden and the idle label, whatever state a
        // reused view was left in.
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
        // States 1, 2 and 100 show a visible bar, the bordered style and the pause label. 4 shows
        // the resume label without changing the bar's visibility. 8 hides the bar with the install
        // colours, and 16 shows the bar with the label from getBtnTxt. -1 and unlisted states only
        // refresh the progress.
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
                // Set to full before updateProgress, which replaces it whenever the status carries
                // consistent byte counts.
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

    /**
     * Protected so subclasses reuse the same mapping of the status onto a bar scaled 0 to 100.
     */
    protected void updateProgress(DownloadStatus status) {
        long current = 0;
        long total = 0;
        int progress = 0;
        if (status != null) {
            current = status.currentBytes;
            total = status.totalBytes;
            progress = status.progress;
        }
        progressBar.setMax(100);
        // Example: 750 of 1000 bytes gives 0.75 * 100 = 75. With total 0 or current above total, a
        // positive reported progress is used; otherwise the bar is left unchanged.
        if (current >= 0 && total > 0 && current <= total) {
            progressBar.setProgress((int)(((float)current / total) * 100));
        } else if (progress > 0) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setDesc(String desc) {
        // Empty or null text hides the description; any other value is written into it without
        // changing its visibility.
        if(TextUtils.isEmpty(desc)) {
            descText.setVisibility(GONE);
        }else {
            descText.setText(desc);
        }
    }
}
