/*
 * One loaded SDK ad as the app keeps it: the SDK's own ad object, the slot values it was loaded with
 * (priority, eCPM level, code id, channel, scenes, SDK type) and the request ids it is reported under.
 * The report events read the code id as addi, the priority as adlevel and the slot scene as from.
 */
package app.feed.model;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class AdItemInfo {
    private int priority;
    private String ecpmLevel;
    private String codeId;
    private int channel;
    private String scene;
    private String channelId;
    private Object nativeAd;
    private String adScene;
    private boolean groupImage;
    private int sdkType;
    private String requestId;
    private String originalRequestId;
    private int cpm;
    private String newsId;
    private int adChanged;
    private int template;
    private int materialType;
    private List<String> urls;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }


    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }


    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }


    public void setGroupImage(boolean groupImage) {
        this.groupImage = groupImage;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOriginalRequestId() {
        return originalRequestId;
    }

    public void setOriginalRequestId(String originalRequestId) {
        this.originalRequestId = originalRequestId;
    }

    public int getCpm() {
        return cpm;
    }

    public void setCpm(int cpm) {
        this.cpm = cpm;
    }

    public String getAddi() {
        return codeId;
    }

    public int getAdLevel() {
        return priority;
    }

    public String getFrom() {
        return adScene;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getAdChanged() {
        return adChanged;
    }

    public int getTemplate() {
        return template;
    }

    public int getMaterialType() {
        return materialType;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * The title the SDK gave its ad.
     */
    public String getTitle() {
        if (nativeAd instanceof TTFeedAd) {
            return ((TTFeedAd) nativeAd).getTitle();
        } else if (nativeAd instanceof NativeUnifiedADData) {
            return ((NativeUnifiedADData) nativeAd).getTitle();
        }
        return null;
    }
}
