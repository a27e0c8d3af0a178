/*
 * Defines the MapSearch.db SQLite database at version 1 with a single history table holding an
 * autoincrement id and a name text column.
 */
package com.dravirix.ihome.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ParkingSQLHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "MapSearch.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "history";

    public ParkingSQLHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table if not exists " + TABLE_NAME + " (" + "id integer primary key autoincrement, "
                + "name text)";
        db.execSQL(sql);
    }

    /**
     * On a version change, drops history and recreates it empty, so every stored row is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
