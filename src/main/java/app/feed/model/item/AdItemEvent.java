/*
 * A loaded SDK ad as shown in a list: the ad (AdItemInfo) plus what its report events carry about the
 * showing, its position and the point of the last click; an ad of a custom scene takes its values
 * from the slot request it came from.
 */
package app.feed.model.item;

import app.feed.model.AdItemInfo;
import app.feed.model.AdRequestInfo;

public class AdItemEvent extends AdItemInfo {
    private int pos;
    private String action;
    private String pvid;
    private boolean download;
    private String respButtonWord;
    private String showButtonWord;
    private String taichi;
    private int clickX;
    private int clickY;

    /**
     * Takes the slot's SDK type, code id, priority, eCPM label, channel and scene.
     */
    public void setRequestInfo(AdRequestInfo requestInfo) {
        setSdkType(requestInfo.getType());
        setCodeId(requestInfo.getCodeId());
        setPriority(requestInfo.getPriority());
        setEcpmLevel(requestInfo.getEcpmLabel());
        setChannel(requestInfo.getChannel());
        setAdScene(requestInfo.getScene());
    }

    public int getPos() {
        return pos;
    }


    public String getAction() {
        return action;
    }

    public String getPvid() {
        return pvid;
    }

    public boolean isDownload() {
        return download;
    }

    public String getRespButtonWord() {
        return respButtonWord;
    }

    public String getShowButtonWord() {
        return showButtonWord;
    }

    public String getTaichi() {
        return taichi;
    }

    public int getClickX() {
        return clickX;
    }

    public int getClickY() {
        return clickY;
    }

    public void setClickPoint(int x, int y) {
        this.clickX = x;
        this.clickY = y;
    }
}
