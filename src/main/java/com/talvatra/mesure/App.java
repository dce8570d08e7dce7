package com.talvatra.mesure;

import android.app.Application;

import com.talvatra.lib.common.util.SpUtils;

import app.support.UrlConfig;

/**
 * The application: keeps the one instance that SpUtil, LocationHelper and ApkDownloadTask reach
 * through getInstance(), and runs the start-up steps of the parts that are in the build.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtils.init(this);
        UrlConfig.initUrls(this);
    }
}
