/*
 * A video ad: an ad item that also carries a video.
 */
package com.raltarel.feed.model;

public class AdVideoItem extends AdItem {
    private int playCount;
    private String videoUrl;
    private int totalTime;
    private long size;

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
