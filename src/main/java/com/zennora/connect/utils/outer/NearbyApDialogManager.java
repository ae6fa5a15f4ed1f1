/*
 * Decides whether to open the nearby access point prompt and opens it. showDialogIfAdapt requires
 * user agreement and a positive answer from NearbyApPushChecker. showNearbyApDialog then checks
 * the SSID and a scene switch, and starts either the feed-style or the plain connect activity
 * depending on NetworkUtils.useFeedStyle.
 */
package com.zennora.connect.utils.outer;

import android.content.Context;

import com.elbebex.core.DeviceState;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.scene.SceneSwitch;
import com.elbebex.core.wifi.SsidUtils;
import com.elbebex.util.NetworkUtils;
import com.zennora.connect.outerfeed.app.OuterConnectFeedActivity;
import com.zennora.connect.ui.OuterConnectActivity;
import framework.core.util.Logger;

// 插屏弹出管理的类
public class NearbyApDialogManager {
    
    /**
     * Created in the constructor and not reassigned in this class.
     */
    private NearbyApPushChecker pushChecker;
    
    /**
     * Lazily created shared instance; getInstance is synchronized on the class.
     */
    private static NearbyApDialogManager instance;
    
    public NearbyApDialogManager() {
        pushChecker = new NearbyApPushChecker();
    }
    
    public static synchronized NearbyApDialogManager getInstance() {
        if (instance == null) {
            instance = new NearbyApDialogManager();
        }
        return instance;
    }

    /**
     * Shows nothing when ap is null, the SSID is invalid, context is null, or the scene switch for
     * the chosen style is off ("news" for the feed style, "connect" otherwise).
     */
    private void showNearbyApDialog(Context context, WkAccessPoint ap) {
        if (ap == null) return;
        if (!SsidUtils.isValidSsid(ap.mSSID)) {
            return;
        }

        if (context == null) {
            return ;
        }
        Logger.debug("showNearbyApDialog", new Object[0]);

        if (NetworkUtils.useFeedStyle()) {
            if (!SceneSwitch.isAllowed("news")) {
                return;
            }
            OuterConnectFeedActivity.start(context, ap);
        } else {
            if (!SceneSwitch.isAllowed("connect")) {
                return;
            }

            OuterConnectActivity.start(context, ap);
        }
    }

    
    /**
     * Returns the checker's decision, not whether an activity started. The result is true even
     * when showNearbyApDialog returns early for an invalid SSID or a disabled scene.
     */
    public boolean showDialogIfAdapt(Context context, WkAccessPoint ap) {
        Logger.debug("showDialogIfAdapt", new Object[0]);
        if (pushChecker == null) {
            return false;
        }

        if (!DeviceState.isUserAgreed()) {
            Logger.debug("xxxx...user is not agree", new Object[0]);
            return false;
        }

        boolean result = pushChecker.shouldShowNearbyPush();
        
        if (result) {
            showNearbyApDialog(context, ap);
        }
        
        return result;
    }

}
