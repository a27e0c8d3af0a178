/*
 * Extends DaoMaster.OpenHelper so that a schema version change hands the MapSearchDao and
 * MyLockBeanDao tables to MigrationHelper.migrate.
 */
package com.dravirix.ihome.persistence.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravirix.ihome.persistence.DaoMaster;
import com.dravirix.ihome.persistence.MapSearchDao;
import com.dravirix.ihome.persistence.MyLockBeanDao;
import com.dravirix.ihome.persistence.migration.MigrationHelper;

public class UpgradeOpenHelper extends DaoMaster.OpenHelper {

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same migration for every version pair; oldVersion and newVersion are never
        // read.
        MigrationHelper.migrate(db, MapSearchDao.class, MyLockBeanDao.class);
    }

}
