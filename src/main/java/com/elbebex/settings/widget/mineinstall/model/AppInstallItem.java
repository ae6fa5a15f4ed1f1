/*
 * One row of the Mine page's install list: a downloaded app and whether its install label flashes.
 */
package com.elbebex.settings.widget.mineinstall.model;

import com.elbebex.core.downloadnewguideinstall.DownloadInfo;

public class AppInstallItem {
    private DownloadInfo downloadInfo;
    private boolean highlight;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
}
