package com.zendenia.legendsofruneterradictionary.Helper;

import android.app.Application;

/**
 * The manifest's application class: holds the one app-open ad manager the splash asks for.
 */
public class MyApplication extends Application {

    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager(this);
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }
}
