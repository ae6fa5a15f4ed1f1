/*
 * A video item: the video's address, size in bytes, length and play count.
 */
package com.raltarel.feed.model;

public class VideoItem extends ExtFeedItem {
    private int playCount;
    private String videoUrl;
    private int totalTime;
    private long size;

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
