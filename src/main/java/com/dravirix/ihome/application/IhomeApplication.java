/*
 * Holds the one greenDAO session and a static handle to the running application. Code without a
 * context can use that handle, as PdfLoader does to reach the cache directory.
 */
package com.dravirix.ihome.application;

import android.app.Application;

import com.dravirix.ihome.persistence.DaoMaster;
import com.dravirix.ihome.persistence.DaoSession;
import com.dravirix.ihome.persistence.upgrade.UpgradeOpenHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's process-wide state. instance is set first thing in onCreate, before any screen runs,
 * and the greenDAO database (search history, cached locks) is opened through UpgradeOpenHelper,
 * which carries the rows over when the schema version changes. Push messages are set up here too,
 * so that the receivers get them from the start.
 */
public class IhomeApplication extends Application {

    private static final String DATABASE_NAME = "ihome-db";

    public static IhomeApplication instance;

    private DaoSession searchSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UpgradeOpenHelper helper = new UpgradeOpenHelper(this, DATABASE_NAME, null);
        // getWritableDb opens the file on the main thread during start-up and runs any schema
        // upgrade; the session is then shared by every caller of getSearchSession.
        searchSession = new DaoMaster(helper.getWritableDb()).newSession();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public DaoSession getSearchSession() {
        return searchSession;
    }
}
