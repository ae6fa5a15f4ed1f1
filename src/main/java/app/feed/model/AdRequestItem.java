/*
 * One entry of an ad strategy: the placement id (di), the source with its level (src, e.g. "G2" for
 * GDT at level 2), the style of ad, and the eCPM of the level it belongs to.
 */
package app.feed.model;

public class AdRequestItem {
    private final String di;
    private final String src;
    private final String style;
    private final int level;
    private final int ecpm;

    public AdRequestItem(String di, String src, String style, int level, int ecpm) {
        this.di = di;
        this.src = src;
        this.style = style;
        this.level = level;
        this.ecpm = ecpm;
    }

    public String getDi() {
        return di;
    }

    public String getSrc() {
        return src;
    }

    public String getStyle() {
        return style;
    }

    public int getLevel() {
        return level;
    }

    public int getEcpm() {
        return ecpm;
    }
}
