/*
 * An ad in the feed (kind 4): its attachment bar, action type, the app it offers for download with
 * its md5 and package, the ad server's ids and bid, and the state of its download and install.
 */
package com.raltarel.feed.model;

import framework.core.base.download.model.DownloadItem;

public class AdItem extends ExtFeedItem {
    private AttachItem attachItem;
    private int actionType;
    private String downloadUrl;
    private String downloadText;
    private String downloadBtnTxt;
    private String appMd5;
    private String adSid;
    private int di;
    private int eCpm;
    private boolean adNotReplace;
    private String dspName;
    private AppItem app;
    private boolean installed;
    private String ext;
    private DownloadItem downloadItem;

    public AttachItem getAttachItem() {
        return attachItem;
    }

    public void setAttachItem(AttachItem attachItem) {
        this.attachItem = attachItem;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public void setDownloadBtnTxt(String downloadBtnTxt) {
        this.downloadBtnTxt = downloadBtnTxt;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setAdSid(String adSid) {
        this.adSid = adSid;
    }

    public void setDi(int di) {
        this.di = di;
    }

    public void setECpm(int eCpm) {
        this.eCpm = eCpm;
    }

    public void setAdNotReplace(boolean adNotReplace) {
        this.adNotReplace = adNotReplace;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public void setApp(AppItem app) {
        this.app = app;
    }

    public String getPackageName() {
        return app == null ? null : app.getPkg();
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public long getDownloadId() {
        return downloadItem == null ? -1 : downloadItem.downloadId;
    }
}
