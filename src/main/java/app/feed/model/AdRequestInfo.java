/*
 * One ad slot request: which SDK (type 1 CSJ, 5 GDT) and format (sub-type), the placement's code id,
 * how many ads, the scene asking, and the strategy entry it came from (priority level, eCPM label,
 * channel). The report events read the same values as addi, sdkType, adlevel and from.
 */
package app.feed.model;

public class AdRequestInfo {
    private int type;
    private int subType;
    private String scene;
    private String codeId;
    private int adCount;
    private int priority;
    private String ecpmLabel;
    private int channel;
    private String channelId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getEcpmLabel() {
        return ecpmLabel;
    }

    public void setEcpmLabel(String ecpmLabel) {
        this.ecpmLabel = ecpmLabel;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAddi() {
        return codeId;
    }

    public int getSdkType() {
        return type;
    }

    public int getAdLevel() {
        return priority;
    }

    public String getFrom() {
        return scene;
    }
}
