/*
 * One related item shown in a row under a feed article: its title, picture and link, the cell type
 * the row draws it with, and whether it is the row's first or last cell.
 */
package com.elbebex.feed.core.model;

public class FeedItem2 {
    private String title;
    private String imageUrl;
    private String url;
    private int viewType;
    private boolean first;
    private boolean last;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
