/*
 * Maps MyLockBean to the two-column MY_LOCK_BEAN table, which holds the _id key and the lock list
 * as text. The Properties ordinals are shared by the CREATE statement, the cursor offsets and,
 * plus one, the binding indexes. Adding a column therefore means changing all three and raising
 * DaoMaster's schema version, or existing databases keep the old table. A null id is left unbound
 * on insert, so SQLite picks the key and updateKeyAfterInsert stores it in the entity.
 */
package com.dravirix.ihome.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// THIS CODE IS WRITTEN IN THE FORM OF GREENDAO 3.2.2 GENERATOR OUTPUT.
/** 
 * DAO for table "MY_LOCK_BEAN".
*/
public class MyLockBeanDao extends AbstractDao<MyLockBean, Long> {

    public static final String TABLENAME = "MY_LOCK_BEAN";

    /**
     * Properties of entity MyLockBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LockString = new Property(1, String.class, "lockString", false, "LOCK_STRING");
    }


    public MyLockBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyLockBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCK_STRING has no NOT NULL constraint, so a null string is stored as NULL and read back
        // as null.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_LOCK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCK_STRING\" TEXT);"); // 1: lockString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_LOCK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyLockBean entity) {
        // Clearing is what turns an unbound null field into NULL; without it, a reused statement
        // would carry the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lockString = entity.getLockString();
        if (lockString != null) {
            stmt.bindString(2, lockString);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw platform statement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyLockBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lockString = entity.getLockString();
        if (lockString != null) {
            stmt.bindString(2, lockString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyLockBean readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, so rows with extra leading columns
        // can still be read.
        MyLockBean entity = new MyLockBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // lockString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyLockBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLockString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyLockBean entity, long rowId) {
        // The rowId from SQLite becomes the entity's id, so the same object can later be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyLockBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyLockBean entity) {
        // Returns false for an entity that has not been inserted yet; such an entity cannot be
        // updated by key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
