/*
 * State of the promoted app's download in the desktop panel: its download id, whether the entry
 * is active, and a status (5 downloaded and pinned, 6 downloaded again, 7 install started or
 * expired).
 */
package com.elbebex.core.deskfeed.core.model;

public class PayloadInfo {
    private long downloadId;
    private int status;
    private boolean active;

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
