/*
 * The Application: holds itself for code without a Context, loads the settings file and registers
 * the config classes that ConfigManager hands their JSON, keeps the server identity, and starts the
 * app-level parts: the lock and charging screen triggers, the foreground watch, the install tracking
 * receiver, the app downloads' messages and the feed's traffic distribution.
 */
package com.elbebex.core;

import android.app.Application;

import com.elbebex.ad.outer.config.FeedsLockDetailOuterAdLiteConfig;
import com.elbebex.ad.outer.config.FeedsOuterAdConfig;
import com.elbebex.ad.outer.config.FeedsSecurityCheckAdConfig;
import com.elbebex.ad.outer.config.FeynmanAdConfig;
import com.elbebex.ad.outer.config.FullScreenVideoOuterAdConfig;
import com.elbebex.ad.outer.config.InterstitialRewardOuterAdConfig;
import com.elbebex.adsdk.config.WifiListAdConfig;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.pseudo.desktop.config.PseudoFloatConfig;
import com.elbebex.feed.pseudo.lock.app.PseudoLockTrigger;
import com.elbebex.feed.pseudo.lock.config.PseudoLockConfig;
import com.elbebex.core.config.EnablePermissionDialogConf;
import com.elbebex.core.config.PermissionsConfig;
import com.elbebex.core.download.AppDownloader;
import com.elbebex.core.download.manager.DownloadManager;
import com.elbebex.core.downloadnewguideinstall.GuideInstallReceiver;
import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallConfig;
import com.elbebex.feed.cdstraffic.CdsTrafficManager;
import com.elbebex.core.config.ConnectShareConfig;

import framework.abtest.core.config.AbTestConfig;
import framework.core.app.AppContextHolder;

public class CoreApp extends Application {
    private static CoreApp instance;
    private static Server server;
    private static final ShareValue shareValue = new ShareValue();

    public static CoreApp getInstance() {
        return instance;
    }

    public static ShareValue getShareValue() {
        return shareValue;
    }

    public static Server getServer() {
        return server;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        server = new Server(this);
        registerConfigs(ConfigManager.getInstance(this));
        PseudoLockTrigger.register(this);
        AppForeground.getInstance();
        new GuideInstallReceiver();
        DownloadManager.getInstance().addListener(new AppDownloader());
        // Registers the traffic distribution with the feed.
        CdsTrafficManager.getInstance();
    }

    private static void registerConfigs(ConfigManager configs) {
        configs.register("pseudo_float", PseudoFloatConfig.class);
        configs.register("pseudo_lock", PseudoLockConfig.class);
        configs.register("connectshare", ConnectShareConfig.class);
        configs.register("feeds_outer_ad", FeedsOuterAdConfig.class);
        configs.register("feeds_lockdetail_ad", FeedsLockDetailOuterAdLiteConfig.class);
        configs.register("feeds_securitycheck_ad", FeedsSecurityCheckAdConfig.class);
        configs.register("feynman_ad", FeynmanAdConfig.class);
        configs.register("fullscreen_video_ad", FullScreenVideoOuterAdConfig.class);
        configs.register("interstitial_reward_ad", InterstitialRewardOuterAdConfig.class);
        configs.register("wifilist_ad", WifiListAdConfig.class);
        configs.register("permissions", PermissionsConfig.class);
        configs.register("enable_perm_dialog", EnablePermissionDialogConf.class);
        configs.register("abtest", AbTestConfig.class);
        configs.register("installfinishpop", CompleteInstallConfig.class);
    }
}
