/*
 * Where a feed report comes from: the item's position and page, the page view id of the list, the
 * source, how many times it was shown and the trace id, with extra values.
 */
package com.elbebex.feed.core.model;

import java.util.HashMap;

public class ReportParams implements Cloneable {
    private String pos;
    private String pageNo;
    private String cpvid;
    private String source;
    private int showCount;
    private String traceId;
    private HashMap<String, String> extra = new HashMap<String, String>();

    @Override
    public ReportParams clone() {
        try {
            ReportParams copy = (ReportParams) super.clone();
            copy.extra = new HashMap<String, String>(extra);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getCpvid() {
        return cpvid;
    }

    public void setCpvid(String cpvid) {
        this.cpvid = cpvid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }
}
