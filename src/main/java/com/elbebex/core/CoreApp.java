/*
 * The Application: holds itself for code without a Context, loads the settings file and registers
 * the config classes that ConfigManager hands their JSON, and keeps the server identity.
 */
package com.elbebex.core;

import android.app.Application;

import com.elbebex.core.config.ConfigManager;
import com.elbebex.feed.cdstraffic.CdsTrafficManager;

import framework.core.app.AppContextHolder;

public class CoreApp extends Application {
    private static CoreApp instance;
    private static Server server;

    public static CoreApp getInstance() {
        return instance;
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
        // Registers the traffic distribution with the feed.
        CdsTrafficManager.getInstance();
    }

    private static void registerConfigs(ConfigManager configs) {
    }
}
