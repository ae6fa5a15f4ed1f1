/*
 * Shows a small centered overlay dialog with an icon, a text line that accepts HTML, and a thin
 * horizontal progress bar, to report seek position, brightness and volume. The two-argument
 * constructor builds the views in code and keeps them in fields, so the show methods can update
 * them in place. Each show method opens the dialog if it is not already showing, then sets text,
 * progress and icon through the three null-guarded setters. The window is flagged not touchable
 * and not touch modal, so touches pass through to the window underneath while the overlay is up.
 */
package com.raltarel.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltarel.core.android.DensityUtils;
import com.raltarel.player.R;

public class VideoProgressDialog extends Dialog {
    TextView  tipText;
    ImageView tipIcon;

    ProgressBar tipProgress;

    /**
     * Uses the dialog theme from resources, then fills the finished views with the volume icon,
     * the text "100%" and progress 10. The two-argument constructor does not set these defaults,
     * so views built that way start empty.
     */
    public VideoProgressDialog(Context context) {
        this(context, R.style.araapp_video_style_dialog_progress);
        resetDefaults();
    }

    public VideoProgressDialog(Context context, int themeResId) {
        super(context, themeResId);

        RelativeLayout rLayout = new RelativeLayout(context);
        // Puts 15dp of padding on every side of the content, over the progress background
        // drawable.
        rLayout.setPadding(DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(15.0f));
        rLayout.setBackgroundResource(R.drawable.araapp_video_dialog_progress_bg);
        rLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        this.tipIcon = new ImageView(context);
        // Ids are set before any rules refer to them, because the text and the bar are placed
        // BELOW their neighbour by getId(). Without an id those BELOW rules would have nothing to
        // anchor to.
        this.tipIcon.setId(R.id.volume_image_tip);
        this.tipIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lParams.topMargin = DensityUtils.dp2px(17.0f);
        this.tipIcon.setLayoutParams(lParams);
        rLayout.addView(this.tipIcon);

        this.tipText = new TextView(context);
        this.tipText.setId(R.id.tv_volume);
        this.tipText.setTextColor(0xffffffff);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel dimension is applied as is rather
        // than being scaled again as sp.
        this.tipText.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.araapp_video_dialog_text));
        RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tParams.addRule(RelativeLayout.BELOW, this.tipIcon.getId());
        tParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tParams.setMargins(0, DensityUtils.dp2px(12.0f), 0, 0);
        rLayout.addView(this.tipText, tParams);

        // Uses the horizontal style so progress draws as a filled bar. With the default max of
        // 100, the percent values given to setProgress map straight to the fill fraction.
        this.tipProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.tipProgress.setProgressDrawable(context.getResources().getDrawable(
                R.drawable.araapp_video_dialog_progress));
        // Fixed 100dp by 3dp bar, placed 7dp under the text with 24dp side margins.
        RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(100.0f), DensityUtils.dp2px(3.0f));
        pParams.addRule(RelativeLayout.BELOW, this.tipText.getId());
        pParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pParams.setMargins(DensityUtils.dp2px(24.0f), DensityUtils.dp2px(7.0f), DensityUtils.dp2px(24.0f), 0);
        rLayout.addView(this.tipProgress, pParams);

        setContentView(rLayout);

        Window window = getWindow();
        // Not touch modal plus not touchable lets every touch reach the window behind while this
        // overlay is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Builds the dialog with default contents, applies the pass-through, wrap-content and centered
     * window settings, shows it, and returns it so the caller can update or dismiss it later.
     */
    public static VideoProgressDialog createAndShow(Context context) {
        VideoProgressDialog progressDialog = new VideoProgressDialog(context);
        Window window = progressDialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        progressDialog.show();

        return progressDialog;
    }

    private void resetDefaults() {
        this.tipIcon.setImageResource(R.drawable.araapp_video_volume);
        this.tipText.setText("100%");
        this.tipProgress.setProgress(10);
    }

    /**
     * 显示滑动进度
     *
     * @param current  当前进度 007:43
     * @param complete 总进度 35:21
     * @param percent  百分比 31
     */
    public void showSeekProgress(float duration, String current, String complete, int percent) {
        // The percent goes to the bar without clamping, unlike the brightness and volume paths.
        if (!isShowing()) {
            this.show();
        }

        // The current time is wrapped in a font tag that setTipText renders through Html.fromHtml,
        // so it shows in a different colour from the total.
        setTipText("<font color='#0285f0'>" + current + "</font> / " + complete);
        setProgress(percent);

        // Only the sign of duration matters: 3.5 shows the forward icon, while 0 or -2 shows the
        // backward icon.
        if (duration > 0) {
            setIconResource(R.drawable.araapp_video_forward);
        } else {
            setIconResource(R.drawable.araapp_video_backward);
        }
    }

    /**
     * Shows brightness as a clamped percentage. For example, 130 becomes 100 and displays "100%"
     * with a full bar, and -5 becomes 0.
     */
    public void showBrightness(int level) {
        if (!isShowing()) {
            this.show();
        }

        // clamp to 0-100
        if (level > 100) {
            level = 100;
        } else if (level < 0) {
            level = 0;
        }

        setTipText(level + "%");
        setIconResource(R.drawable.araapp_video_bright);
        setProgress(level);
    }

    /**
     * The text is parsed by Html.fromHtml, so callers can pass simple markup such as font tags.
     * Plain text containing < or & is also read as HTML.
     */
    public void setTipText(String tipText) {
        if (this.tipText != null) {
            this.tipText.setText(Html.fromHtml(tipText));
        }
    }

    public void setProgress(int percent) {
        if (this.tipProgress != null) {
            this.tipProgress.setProgress(percent);
        }
    }

    public void setIconResource(int id) {
        if (this.tipIcon != null) {
            this.tipIcon.setImageResource(id);
        }
    }

    /**
     * The mute icon is picked from the raw value before clamping. Any value at or below zero, such
     * as -10, shows mute and then "0%". A value of 150 shows the normal icon and "100%".
     */
    public void showVolume(int volPercent) {
        if (!this.isShowing()) {
            this.show();
        }

        // show mute
        setIconResource(volPercent <= 0 ? R.drawable.araapp_video_volume_mute : R.drawable.araapp_video_volume);

        // clamp to 0-100
        if (volPercent > 100) {
            volPercent = 100;
        } else if (volPercent < 0) {
            volPercent = 0;
        }

        setTipText(volPercent + "%");
        setProgress(volPercent);
    }
}
