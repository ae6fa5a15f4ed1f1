/*
 * What the ad report events say about a scene: its feed channel id ("1", the recommend channel, for
 * the in-app feed scenes), whether it is shown outside the app (lock screen, charging, detail over
 * the lock screen), its coarse scene, the A/B bucket it runs under and the part of the app that owns
 * it. Also finds the channel of an eCPM level: the 1-based position of the strategy entry whose source
 * is that level, 0 when none is.
 */
package ad.thirdsdk.report;

import android.text.TextUtils;

import com.elbebex.taichi.TaiChiApi;

import app.feed.ad.FeedSceneMapper;
import app.feed.model.AdRequestItem;

import java.util.List;

public class ChannelInfo {
    public static String getChannelId(String scene) {
        return "feed".equals(getScene(scene)) || "discover_tab".equals(scene) ? "1" : "";
    }

    public static String getFromOuter(String scene) {
        return isOuter(scene) ? "1" : "0";
    }

    public static String getScene(String scene) {
        return FeedSceneMapper.mapScene(scene);
    }

    public static String getTaichi(String scene) {
        return "feed_detail_lock".equals(scene) ? TaiChiApi.getString("V1_LSKEY_85034", "") : "";
    }

    public static String getOwner(String scene) {
        return isOuter(scene) ? "outer" : "app";
    }

    public static int resolveChannel(String ecpmLevel, List<AdRequestItem> requestItems) {
        for (int i = 0; i < requestItems.size(); i++) {
            if (TextUtils.equals(ecpmLevel, requestItems.get(i).getSrc())) {
                return i + 1;
            }
        }
        return 0;
    }

    private static boolean isOuter(String scene) {
        String mapped = getScene(scene);
        return "lockscreen".equals(mapped) || "charging".equals(mapped) || "feed_detail_lock".equals(scene);
    }
}
