/*
 * One row of the desktop panel's download list: the download and the row's position in the list.
 */
package com.elbebex.core.deskfeed.core.model;

import com.elbebex.core.download.manager.model.DownloadItem;

public class DeskFullChainItem {
    private DownloadItem downloadItem;
    private int position;

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
