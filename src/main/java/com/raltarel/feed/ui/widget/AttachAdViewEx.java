/*
 * Renders an attachment ad bar in two halves: a right-aligned block with a divider, an optional
 * icon and an action label, and a left block with the ad title and a hidden progress readout.
 * initViews builds both blocks once and keeps four views in fields. bindItem then fills them from
 * an AttachItem. updateDownloadState rewrites the label and title for each download state, then
 * updateProgress decides whether a percentage shows. showInstalled and several state branches read
 * the inherited attachItem, so an item must be bound before they run; every override calls its
 * super method first.
 */
package com.raltarel.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltarel.core.android.StringUtil;
import com.raltarel.feed.ViewUtils;
import com.raltarel.feed.model.AttachItem;
import com.elbebex.feed.R;

import lib.download.core.manager.DownloadManager.DownloadStatus;

public class AttachAdViewEx extends AttachAdBaseView {

    /**
     * Visible only for button types "3" and "4"; bindItem hides it for every other type.
     */
    private ImageView downloadIcon;
    private TextView titleText;
    private TextView downloadText;
    /**
     * Starts GONE and becomes visible only in updateProgress, while a percentage below 100 or a
     * positive reported progress can be shown.
     */
    private TextView progressText;

    public AttachAdViewEx(Context context) {
        super(context);
    }

    public AttachAdViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachAdViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context) {
        // The base views are built first, so the children below are added after them in this
        // RelativeLayout.
        super.initViews(context);

        setBackgroundResource(R.drawable.araapp_feed_attach_info_bg);

        LinearLayout infoLayout = new LinearLayout(context);
        // The id must be set before infoLayout2 is positioned LEFT_OF this block; without an id
        // that rule has nothing to refer to.
        infoLayout.setId(R.id.feed_item_attach_info_layout);
        infoLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.araapp_feed_padding_attach_info_ex), 0,
                getResources().getDimensionPixelOffset(R.dimen.araapp_feed_padding_attach_info_ex), 0);
        // Taps on the right block go to attachListener with the current feedItem; with no listener
        // set, the tap is ignored.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attachListener != null) {
                    attachListener.onAttachClick(v, feedItem);
                }
            }
        });
        // Width wraps the divider, icon and label, while the height comes from a fixed dimension,
        // so the block keeps one height whatever the text.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelOffset(R.dimen.araapp_feed_height_attach_info_ex));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(infoLayout, layoutParams);

        LinearLayout infoLayout2 = new LinearLayout(context);
        layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Bounding the left block by the right block and the parent's left edge keeps a long title
        // inside the space left over, where it is ellipsized instead of running under the button.
        layoutParams.addRule(RelativeLayout.LEFT_OF, infoLayout.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(infoLayout2, layoutParams);

        View divide = new View(getContext());
        divide.setBackgroundColor(getResources().getColor(R.color.araapp_feed_attach_divider));
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.araapp_feed_width_attach_divider),
                getResources().getDimensionPixelOffset(R.dimen.araapp_feed_height_attach_divider));
        lLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        lLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.araapp_feed_margin_attach_btn_right);
        infoLayout.addView(divide, lLayoutParams);

        downloadIcon = new ImageView(getContext());
        downloadIcon.setImageResource(R.drawable.feed_attach_download);
        lLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        lLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.araapp_feed_margin_attach_download_right);
        infoLayout.addView(downloadIcon, lLayoutParams);

        downloadText = new TextView(getContext());
        downloadText.setText(R.string.araapp_feed_attach_download);
        downloadText.setTextColor(getResources().getColor(
                R.color.araapp_feed_attach_btn_text));
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.araapp_feed_text_size_attach_info_btn_ex));
        downloadText.setMaxLines(1);
        lLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        infoLayout.addView(downloadText, lLayoutParams);


        titleText = new TextView(getContext());
        titleText.setTextColor(getResources().getColor(R.color.araapp_feed_attach_title));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.araapp_feed_text_size_attach_title_ex));
        titleText.setMaxLines(1);
        titleText.setId(R.id.feed_item_attach_title);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        lLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.araapp_feed_margin_attach_title_left);
        lLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        infoLayout2.addView(titleText, lLayoutParams);

        progressText = new TextView(getContext());
        // Hidden until a download reports usable progress.
        progressText.setVisibility(View.GONE);
        progressText.setTextColor(getResources().getColor(R.color.araapp_feed_attach_title));
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.araapp_feed_text_size_attach_title_ex));
        progressText.setMaxLines(1);
        progressText.setEllipsize(TextUtils.TruncateAt.END);
        lLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        infoLayout2.addView(progressText, lLayoutParams);
    }

    @Override
    public void showInstalled() {
        super.showInstalled();
        downloadText.setText(R.string.araapp_feed_attach_download_installed);
        ViewUtils.setVisibility(progressText, View.GONE);
        // Restores the plain title, which updateDownloadState may have replaced with pause or
        // resume text; this throws if attachItem is null.
        titleText.setText(StringUtil.toText((Object) attachItem.getTitle()));
    }

    @Override
    public void bindItem(AttachItem item) {
        super.bindItem(item);
        // The button type is a string compared by equals on the literal, so a null type falls to
        // the last branch and hides the icon. "3" shows the download icon and "4" the phone icon.
        if ("3".equals(item.getBtnType())) {
            ViewUtils.setVisibility(downloadIcon, View.VISIBLE);
            downloadIcon.setImageResource(R.drawable.feed_attach_download);
        } else if ("4".equals(item.getBtnType())) {
            ViewUtils.setVisibility(downloadIcon, View.VISIBLE);
            downloadIcon.setImageResource(R.drawable.feed_attach_phone_icon);
        } else {
            ViewUtils.setVisibility(downloadIcon, View.GONE);
        }
        // The label comes from getBtnTxt rather than a fixed string, so it follows the bound item.
        downloadText.setText(getBtnTxt());
        titleText.setText(StringUtil.toText((Object) item.getTitle()));
    }

    @Override
    public void updateDownloadState(DownloadStatus status) {
        super.updateDownloadState(status);

        // A null status maps to -1. That resets the view to its idle look below, and
        // updateProgress then sees zero bytes and hides the percentage.
        int st = -1;
        if (status != null) {
            st = status.state;
        }
        // States 1, 2 and 100 show the pause label and pause title, and 4 shows the resume pair.
        // State 8 shows the install label; 16 and -1 show the label from getBtnTxt. Only 8, 16 and
        // -1 restore the real title, and any unlisted state leaves the text unchanged.
        switch (st) {
            case 1:
            case 2:
                this.downloadText.setText(R.string.araapp_feed_attach_download_pause);
                this.titleText.setText(getResources().getString(R.string.araapp_feed_attach_title_download_pause_ex));
                break;
            case 4:
                this.downloadText.setText(R.string.araapp_feed_attach_download_resume);
                this.titleText.setText(getResources().getString(R.string.araapp_feed_attach_title_download_resume_ex));
                break;
            case 8:
                this.downloadText.setText(R.string.araapp_feed_attach_download_install);
                ViewUtils.setVisibility(progressText, View.GONE);
                this.titleText.setText(StringUtil.toText((Object) this.attachItem.getTitle()));
                break;
            case 16:
                this.downloadText.setText(getBtnTxt());
                ViewUtils.setVisibility(progressText, View.GONE);
                this.titleText.setText(StringUtil.toText((Object) this.attachItem.getTitle()));
                break;
            case 100:
                this.downloadText.setText(R.string.araapp_feed_attach_download_pause);
                this.titleText.setText(getResources().getString(R.string.araapp_feed_attach_title_download_pause_ex));
                break;
            case -1:
                // show init UI
                this.downloadText.setText(getBtnTxt());
                ViewUtils.setVisibility(progressText, View.GONE);
                this.titleText.setText(StringUtil.toText((Object) this.attachItem.getTitle()));
                break;
            default:
                break;
        }
        // Runs after the switch for every state, so it can show progressText again after cases 8,
        // 16 or -1 hid it, whenever the status still carries usable figures.
        updateProgress(status);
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
        // Byte counts take priority when they are consistent: current between 0 and total, and
        // total positive. Example: 512 of 2048 bytes gives 0.25 * 100 = 25, shown as "...25%".
        if (current >= 0 && total > 0 && current <= total) {
            int pro = (int)(((float)current / total) * 100);
            // A result of 100 hides the readout instead of showing "...100%".
            if (pro >= 0 && pro < 100) {
                ViewUtils.setVisibility(progressText, View.VISIBLE);
                progressText.setText("..." + pro + "%");
            } else {
                ViewUtils.setVisibility(progressText, View.GONE);
            }
        } else if (progress > 0) {
            ViewUtils.setVisibility(progressText, View.VISIBLE);
            progressText.setText("..." + progress + "%");
        } else {
            // With no usable figure at all, including a null status, the readout is hidden.
            ViewUtils.setVisibility(progressText, View.GONE);
        }
    }
}
