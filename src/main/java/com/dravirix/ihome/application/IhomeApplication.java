package com.dravirix.ihome.application;

import android.app.Application;

/**
 * The app's process-wide state. instance is set first thing in onCreate, before any screen runs.
 */
public class IhomeApplication extends Application {

    public static IhomeApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
