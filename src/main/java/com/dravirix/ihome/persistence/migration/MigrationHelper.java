/*
 * Carries rows across a schema change in three passes over the given DAOs. First each existing
 * table is saved into a temporary copy; then DaoMaster drops and recreates every table; then each
 * saved table is copied back, column by column. The tables of DAOs not passed in come back empty,
 * because DaoMaster drops them all. A saved table that shares no column with its new form gets no
 * rows back, and its copy is still dropped.
 */
package com.dravirix.ihome.persistence.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dravirix.ihome.persistence.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the rows of the given DAOs' tables into the current schema: each table is copied aside,
 * all tables are made anew, and the columns that the old and the new table share are copied back.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // Removes a copy left behind by an earlier run on the same connection, so the CREATE
            // ... AS below cannot fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            // A DAO whose table does not exist yet has nothing to save; its table is simply
            // created empty in the next step.
            if (tableExists(db, table)) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        for (String table : tables) {
            List<String> shared = columns(db, table);
            List<String> old = columns(db, table + "_TEMP");
            // A new NOT NULL column without a default would reject the insert, so each such column
            // that the old table lacked is filled with 0. For example, if TYPE NOT NULL were new
            // to MAP_SEARCH, the names would end with "TYPE" and the values with 0.
            List<String> added = requiredColumns(db, table);
            added.removeAll(old);
            // Keeps the new table's columns that the old table also had, in the new table's order,
            // so one list serves both as the column names and as the selected values.
            shared.retainAll(old);
            if (!shared.isEmpty()) {
                String names = "\"" + TextUtils.join("\",\"", shared) + "\"";
                String values = names;
                for (String column : added) {
                    names += ",\"" + column + "\"";
                    values += ",0";
                }
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + values + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> requiredColumns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))) {
                    names.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
