/*
 * Base of the attachment ad bars: a RelativeLayout whose subclasses build their views in initViews,
 * holding the bound AttachItem, the feed item it belongs to and the listener told of a tap on the
 * action block. The button label comes from the item's own text, or "Download" when it has none.
 */
package com.raltarel.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elbebex.feed.R;
import com.raltarel.feed.model.AttachItem;
import com.raltarel.feed.model.FeedItem;

import lib.download.core.manager.DownloadManager.DownloadStatus;

public class AttachAdBaseView extends RelativeLayout {
    protected AttachItem attachItem;
    protected FeedItem feedItem;
    protected AttachListener attachListener;

    public interface AttachListener {
        void onAttachClick(View view, FeedItem item);
    }

    public AttachAdBaseView(Context context) {
        super(context);
        initViews(context);
    }

    public AttachAdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AttachAdBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    protected void initViews(Context context) {
    }

    public void setAttachListener(AttachListener listener, FeedItem item) {
        attachListener = listener;
        feedItem = item;
    }

    public void bindItem(AttachItem item) {
        attachItem = item;
    }

    public void showInstalled() {
    }

    public void updateDownloadState(DownloadStatus status) {
    }

    public void setDesc(String desc) {
    }

    protected CharSequence getBtnTxt() {
        if (attachItem != null && !TextUtils.isEmpty(attachItem.getBtnTxt())) {
            return attachItem.getBtnTxt();
        }
        return getResources().getString(R.string.araapp_feed_attach_download);
    }
}
