/*
 * Covers the photo gallery while its photos load: a spinner, or a retry text when the load failed
 * (a tap on it goes to the retry listener).
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PhotoLoadingView extends FrameLayout {
    private ProgressBar progress;
    private TextView retryView;

    public PhotoLoadingView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(progress, params);
        retryView = new TextView(context);
        retryView.setText("Load failed, tap to retry");
        retryView.setTextColor(0xffffffff);
        retryView.setVisibility(GONE);
        addView(retryView, new LayoutParams(params));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void showRetry() {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        retryView.setVisibility(VISIBLE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }
}
