/*
 * One related news item as the related-news answer gives it (read with Gson): id, title, link,
 * recommendation info, token, template, labels, pictures, data-collection block and request id.
 */
package com.elbebex.feed.core.model.relate;

import java.util.List;

public class RelateResultBean {
    private String id;
    private String title;
    private String url;
    private String recinfo;
    private String token;
    private int template;
    private List<Object> tags;
    private List<ImageInfo> imgs;
    private DcInfo dc;
    private String requestId;

    public static class ImageInfo {
        private String url;
        private int w;
        private int h;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return w;
        }

        public int getHeight() {
            return h;
        }
    }

    /**
     * The tracking URLs of the item's shows and clicks.
     */
    public static class DcInfo {
        private List<String> inview;
        private List<String> click;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getRecinfo() {
        return recinfo;
    }

    public String getToken() {
        return token;
    }

    public int getTemplate() {
        return template;
    }

    public List<Object> getTags() {
        return tags;
    }

    public List<ImageInfo> getImgs() {
        return imgs;
    }

    public DcInfo getDc() {
        return dc;
    }

    public String getRequestId() {
        return requestId;
    }
}
