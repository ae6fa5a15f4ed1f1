/*
 * Pull-to-refresh header built as a LinearLayout around an inflated layout that holds a status
 * line, an animated refresh view, a custom image and a second layout shown in the image's place.
 * State changes set the status text and may swap that layout for the image. Drag moves either
 * scale the image or advance the animation. Start and finish calls run the animation and then
 * restore the normal layout.
 */
package com.elbebex.feed.refresh.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.core.imageloader.ImageTransformation;
import com.elbebex.feed.R;
import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.refresh.api.RefreshHeader;
import com.elbebex.feed.refresh.api.RefreshKernel;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.constant.RefreshState;
import com.elbebex.feed.refresh.constant.SpinnerStyle;

import framework.core.util.Logger;

public class TTHeader extends LinearLayout implements RefreshHeader {

    public String pullDownText;
    public String refreshingText;
    public String releaseText;
    public String finishText;
    public String failText;
    private TextView statusText;
    private TTRefreshView refreshView;
    private ImageView customImage;
    private LinearLayout ttLayout;
    private RelativeLayout headerRoot;

    public TTHeader(Context context) {
        super(context);
        pullDownText = getResources().getString(R.string.feed_refresh_header_pulldown);
        refreshingText = getResources().getString(R.string.feed_refresh_header_refreshing);
        // the loading text is looked up but not kept
        getResources().getString(R.string.feed_refresh_header_loading);
        releaseText = getResources().getString(R.string.feed_refresh_header_release);
        finishText = getResources().getString(R.string.feed_refresh_header_finish);
        failText = getResources().getString(R.string.feed_refresh_header_fail);
        // Views are inflated after the texts are read; every callback dereferences them, so
        // initViews must finish before the header receives any event.
        initViews(context);
    }

    public TTHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDownText = getResources().getString(R.string.feed_refresh_header_pulldown);
        refreshingText = getResources().getString(R.string.feed_refresh_header_refreshing);
        getResources().getString(R.string.feed_refresh_header_loading);
        releaseText = getResources().getString(R.string.feed_refresh_header_release);
        finishText = getResources().getString(R.string.feed_refresh_header_finish);
        failText = getResources().getString(R.string.feed_refresh_header_fail);
        initViews(context);
    }

    public TTHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullDownText = getResources().getString(R.string.feed_refresh_header_pulldown);
        refreshingText = getResources().getString(R.string.feed_refresh_header_refreshing);
        getResources().getString(R.string.feed_refresh_header_loading);
        releaseText = getResources().getString(R.string.feed_refresh_header_release);
        finishText = getResources().getString(R.string.feed_refresh_header_finish);
        failText = getResources().getString(R.string.feed_refresh_header_fail);
        initViews(context);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            statusText.setText(finishText);
        } else {
            statusText.setText(failText);
        }
        // Stopping the animation and restoring the normal layout here leaves the header ready for
        // the next pull; onStateChanged only shows the image again on a fresh PullDownToRefresh.
        refreshView.stop();
        if (customImage.getVisibility() == VISIBLE) {
            ttLayout.setVisibility(VISIBLE);
            customImage.setVisibility(GONE);
        }

        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        // The guard means a repeated start while the animation is already playing neither restarts
        // it nor replays the swap.
        if (!refreshView.isPlaying()) {
            refreshView.setAutoPlay(true);
            if (customImage.getVisibility() == VISIBLE) {
                ttLayout.setVisibility(VISIBLE);
                customImage.setVisibility(GONE);

                // The image slides up by the full header height while the other layout slides in
                // from that same distance below, both over 300 ms. With fill-after off, each view
                // ends at its laid-out position.
                TranslateAnimation imgTranslate = new TranslateAnimation(0, 0, 0,
                        -headerRoot.getHeight());
                imgTranslate.setDuration(300);
                imgTranslate.setFillAfter(false);
                customImage.startAnimation(imgTranslate);

                TranslateAnimation ttTranslate = new TranslateAnimation(0, 0,
                        +headerRoot.getHeight(), 0);
                ttTranslate.setDuration(300);
                ttTranslate.setFillAfter(false);
                ttLayout.startAnimation(ttTranslate);
            }
        }
    }

    @Override
    public void onMoving(float percent, int offset, int height, int extendHeight) {
        if (customImage.getVisibility() == VISIBLE) {
            // Clamping stops the image growing past full size once the drag passes the header
            // height. The bottom-centre pivot makes it grow upward from the lower edge.
            if (percent >= 1.0f) {
                percent = 1.0f;
            }
            customImage.setScaleX(percent);
            customImage.setScaleY(percent);
            customImage.setPivotX(customImage.getWidth() / 2);
            customImage.setPivotY(customImage.getHeight());
        } else {
            // Dragging takes control away from auto-play, so animation progress follows the drag
            // offset instead.
            refreshView.setAutoPlay(false);
            // Progress starts only in the last fifth of the height. With height 100 the trigger is
            // 80: offset 90 gives 10 / 20 = 0.5 and offset 100 gives 1.0. Anything below 80 gives
            // 0, and offsets past the height are not clamped here.
            int trigger = height * 8 / 10;
            if (offset >= trigger) {
                refreshView.setPercent((float) (offset - trigger) / (height * 2 / 10));
            } else {
                refreshView.setPercent(0);
            }
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    /**
     * Read only in onStateChanged, when the state becomes PullDownToRefresh.
     */
    private boolean autoMode;

    /**
     * @param mode true keeps the custom image hidden while pulling down
     */
    public void setAutoMode(boolean mode) {
        autoMode = mode;
    }

    /**
     * These setters only store the text; it appears the next time onStateChanged or onFinish
     * writes the status line.
     */
    public void setRefreshFailText(String text) {
        this.failText = text;
    }

    public void setRefreshFinishText(String text) {
        this.finishText = text;
    }

    public void setRefreshPullDownText(String text) {
        this.pullDownText = text;
    }

    public void setRefreshReleaseText(String text) {
        this.releaseText = text;
    }

    public void setRefreshingText(String text) {
        this.refreshingText = text;
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Inflated with attachToRoot false and then added, so the inflated root keeps its own
        // layout params while becoming this header's child. The centered gravity keeps it in the
        // middle.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_header_refresh, this, false);
        addView(header);
        statusText = header.findViewById(R.id.mRefreshText);
        refreshView = header.findViewById(R.id.ttView);
        customImage = header.findViewById(R.id.custom_refresh_img);
        ttLayout = header.findViewById(R.id.ttview_layout);
        headerRoot = header.findViewById(R.id.header_root);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                statusText.setText(pullDownText);
                break;
            // The custom image replaces the other layout only when auto mode is off and a bitmap
            // has been prepared; otherwise pulling just updates the text.
            case PullDownToRefresh:
                if (!autoMode) {
                    if (imageReady) {
                        customImage.setVisibility(VISIBLE);
                        ttLayout.setVisibility(GONE);
                    }
                }
                statusText.setText(pullDownText);
                break;
            case Refreshing:
                statusText.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                statusText.setText(releaseText);
                break;
            default:
                break;
        }
    }

    /**
     * The transformation clears this flag when it gets no usable bitmap. It gates whether the
     * custom image appears on pull.
     */
    private boolean imageReady;

    private ImageTransformation getTransformation() {
        return new ImageTransformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // A null or recycled source cannot be scaled, so the image is marked not ready and
                // no bitmap is returned.
                if (source == null || source.isRecycled()) {
                    imageReady = false;
                    return null;
                }
                // Scales to a fixed 46dp height while keeping the aspect ratio. For example, a
                // source 200 wide and 100 high gives r = 0.5, so the width becomes twice the
                // scaled height.
                double r = source.getHeight() / (double) source.getWidth();
                int scaleH = DensityUtils.dpToPx(46);
                int scaleW = (int) (scaleH / r);
                try {
                    Bitmap result = Bitmap.createScaledBitmap(source, scaleW, scaleH, false);

                    // The source is recycled only when a new bitmap was made, since the scaler may
                    // return the same instance. If scaling throws, the unscaled source is returned
                    // intact.
                    if (result != source) {
                        source.recycle();
                    }
                    imageReady = true;
                    return result;
                } catch (Exception ex) {
                    Logger.logException(ex);
                    return source;
                }
            }

            @Override
            public String key() {
                return "transformation";
            }
        };
    }
}
