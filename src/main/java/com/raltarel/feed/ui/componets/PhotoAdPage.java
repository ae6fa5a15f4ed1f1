/*
 * The ad page of a gallery: the ad's title and its attachment bar, whose button follows the ad's app
 * download and install; a tap on the button opens the ad's download.
 */
package com.raltarel.feed.ui.componets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltarel.core.android.StringUtil;
import com.raltarel.feed.model.AdItem;
import com.raltarel.feed.model.AttachItem;
import com.raltarel.feed.model.FeedItem;
import com.raltarel.feed.ui.widget.AttachAdBaseView;
import com.raltarel.feed.ui.widget.AttachAdViewEx;

import framework.core.base.download.model.DownloadItem;
import lib.download.core.manager.DownloadManager.DownloadStatus;

public class PhotoAdPage extends BasePhotoPage {
    private TextView titleView;
    private AttachAdViewEx attachView;
    private AdItem adItem;
    private boolean shown;

    public PhotoAdPage(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        layout.addView(titleView);
        attachView = new AttachAdViewEx(context);
        layout.addView(attachView);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * withRelate: whether a related page follows this one.
     */
    public void setData(AdItem item, boolean withRelate) {
        adItem = item;
        titleView.setText(StringUtil.toText(item.getTitle()));
        attachView.bindItem(item.getAttachItem() != null ? item.getAttachItem() : new AttachItem());
        attachView.setAttachListener(new AttachAdBaseView.AttachListener() {
            @Override
            public void onAttachClick(View view, FeedItem feedItem) {
                OpenHelper.clickAttachButton(getContext(), 2003, adItem);
            }
        }, item);
        if (item.isInstalled()) {
            attachView.showInstalled();
        } else {
            updateDownloadItem(item.getDownloadItem());
        }
    }

    /**
     * Reports the ad shown the first time its page is selected.
     */
    public void onPageSelected() {
        if (!shown && adItem != null) {
            shown = true;
            com.raltarel.feed.FeedApp.callHostApp("reportItemShow", adItem, 2000);
        }
    }

    public void updateDownloadItem(DownloadItem item) {
        DownloadStatus status = null;
        if (item != null) {
            status = new DownloadStatus();
            status.state = item.state;
            status.currentBytes = item.currentBytes;
            status.totalBytes = item.totalBytes;
        }
        attachView.updateDownloadState(status);
    }

    public void onAppInstalled() {
        attachView.showInstalled();
    }
}
