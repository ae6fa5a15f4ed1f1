/*
 * An ad row: the ad's title above its attachment bar, whose button follows the app download and
 * reports taps to the list's child listener.
 */
package com.raltarel.feed.ui.cells;

import android.content.Context;
import android.view.View;

import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.ui.widget.AttachAdBaseView;
import com.raltarel.feed.ui.widget.AttachAdViewEx;

import framework.core.base.download.model.DownloadItem;
import lib.download.core.manager.DownloadManager.DownloadStatus;

public class AdCell extends BaseCell implements DownloadCell {
    private AttachAdViewEx attachView;

    public AdCell(Context context) {
        super(context);
        attachView = new AttachAdViewEx(context);
        attachView.setVisibility(GONE);
        addView(attachView, 2);
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        AdItem adItem = item instanceof AdItem ? (AdItem) item : null;
        if (adItem == null || adItem.getAttachItem() == null) {
            attachView.setVisibility(GONE);
            return;
        }
        attachView.setVisibility(VISIBLE);
        attachView.setAttachListener(new AttachAdBaseView.AttachListener() {
            @Override
            public void onAttachClick(View view, FeedItem feedItem) {
                if (childListener != null) {
                    childListener.onAttachInfoClick(view, AdCell.this);
                }
            }
        }, item);
        attachView.bindItem(adItem.getAttachItem());
        if (adItem.isInstalled()) {
            attachView.showInstalled();
        } else {
            updateDownload(adItem.getDownloadItem());
        }
    }

    @Override
    public void updateDownload(DownloadItem item) {
        if (item == null) {
            resetDownload();
            return;
        }
        DownloadStatus status = new DownloadStatus();
        status.state = item.state;
        status.currentBytes = item.currentBytes;
        status.totalBytes = item.totalBytes;
        attachView.updateDownloadState(status);
    }

    /**
     * Back to the bar as bound without a download: "Open" once the ad's app is installed.
     */
    @Override
    public void resetDownload() {
        if (item instanceof AdItem && ((AdItem) item).isInstalled()) {
            attachView.showInstalled();
        } else {
            attachView.updateDownloadState(null);
        }
    }
}
