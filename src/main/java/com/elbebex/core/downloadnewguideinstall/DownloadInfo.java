/*
 * A guide-install record: one download of the app's download table as the install tracking sees
 * it, with its package, download key, source, status (200 downloaded, 500 installed, 502 expired),
 * install status and paused flag. The record id is the download id.
 */
package com.elbebex.core.downloadnewguideinstall;

public class DownloadInfo {
    private long id;
    private int status;
    private int installStatus;
    private boolean paused;
    private String packageName;
    private String downloadKey;
    private String source;
    private boolean autoInstall;
    private String extraJson;
    private String sid;
    private long startTime;
    private long expireHours;
    private String appName;
    private String title;
    private String localPath;
    private String url;
    private String mimeType;
    private String hint;
    private String iconUrl;
    private long currentBytes;
    private long totalBytes;
    private long lastModified;
    private String description;
    private String sourceType;

    public long getId() {
        return id;
    }

    /**
     * The download id as text, null while the record has none.
     */
    public String getDownloadId() {
        return id > 0 ? String.valueOf(id) : null;
    }

    public void setDownloadId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtras(String extras) {
        this.extraJson = extras;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getOverdueHours() {
        return (int) expireHours;
    }

    public void setExpireHours(long expireHours) {
        this.expireHours = expireHours;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getApkPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
