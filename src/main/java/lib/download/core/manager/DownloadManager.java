/*
 * The app's download manager types: DownloadStatus is a snapshot of one download, its state (1 pending,
 * 2 running, 4 paused, 8 done, 16 failed, 100 waiting for a network) and its byte counts.
 */
package lib.download.core.manager;

public class DownloadManager {
    public static class DownloadStatus {
        public int state;
        public long currentBytes;
        public long totalBytes;
        public int progress;
    }
}
