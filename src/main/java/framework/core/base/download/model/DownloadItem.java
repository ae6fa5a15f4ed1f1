/*
 * A download as the message bus reports it: the download id and the extra JSON (md5, cid, newsId)
 * that ties it to the ad item that started it.
 */
package framework.core.base.download.model;

public class DownloadItem {
    public long downloadId;
    public String extra;
    public int state;
    public long currentBytes;
    public long totalBytes;
}
