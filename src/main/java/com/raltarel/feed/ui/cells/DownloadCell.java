/*
 * A feed row that shows the state of an app download it started.
 */
package com.raltarel.feed.ui.cells;

import framework.core.base.download.model.DownloadItem;

public interface DownloadCell {
    void updateDownload(DownloadItem item);

    void resetDownload();
}
