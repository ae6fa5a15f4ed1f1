/*
 * The notice bar above a feed list ("N new items", "network failed"): it sits just above the list and
 * slides down into view with a tip, which it takes away again after two seconds unless told to keep
 * it, or when the list is scrolled.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.ui.widget.WkFeedRecycleView;

public class WKFeedNoticeView extends TextView {
    private static final long SHOW_MILLIS = 2000;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideTip();
        }
    };

    public WKFeedNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.feed_notice_bg));
        setTextColor(getResources().getColor(R.color.feed_notice_text));
    }

    /**
     * Shows the tip, sliding in when animate is set; keep leaves it up until the list scrolls.
     */
    public void showTip(String tip, boolean animate, boolean keep) {
        removeCallbacks(hideRunnable);
        setText(tip);
        float shown = -((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
        if (animate) {
            animate().translationY(shown).setDuration(200);
        } else {
            setTranslationY(shown);
        }
        if (!keep) {
            postDelayed(hideRunnable, SHOW_MILLIS);
        }
    }

    public void hideTip() {
        removeCallbacks(hideRunnable);
        animate().translationY(0).setDuration(200);
    }

    public void attachToRecyclerView(WkFeedRecycleView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy != 0 && getTranslationY() != 0) {
                    hideTip();
                }
            }
        });
    }
}
