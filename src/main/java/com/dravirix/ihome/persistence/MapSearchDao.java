/*
 * Maps MapSearch to and from the MAP_SEARCH table. Properties gives each field an ordinal that
 * serves three roles: its column position in the CREATE statement, its cursor offset in
 * readEntity, and, plus one, its binding index in bindValues. These three must always change
 * together. On insert, bindValues leaves a null id unbound, SQLite assigns the row id, and
 * updateKeyAfterInsert writes that id back into the entity.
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
 * DAO for table "MAP_SEARCH".
*/
public class MapSearchDao extends AbstractDao<MapSearch, Long> {

    public static final String TABLENAME = "MAP_SEARCH";

    /**
     * Properties of entity MapSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, the name Android's cursor adapters expect for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ParkingId = new Property(2, int.class, "parkingId", false, "PARKING_ID");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }


    public MapSearchDao(DaoConfig config) {
        super(config);
    }
    
    public MapSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is kept and the call does nothing; with false, an existing
        // table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it becomes SQLite's row id, so inserting
        // NULL there makes SQLite pick the next key.
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PARKING_ID\" INTEGER NOT NULL ," + // 2: parkingId
                "\"ADDRESS\" TEXT," + // 3: address
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapSearch entity) {
        // The statement is reused and null fields are skipped rather than bound, so without this
        // clear a skipped field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // parkingId and type are primitives, so they are always bound, and their default of 0
        // satisfies the NOT NULL columns.
        stmt.bindLong(3, entity.getParkingId());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getType());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for callers that hold a raw
     * platform statement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MapSearch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getParkingId());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so a joined row can be read
        // from its middle; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MapSearch readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns are read without an isNull check, while NULL in the nullable
        // columns becomes null rather than 0.
        MapSearch entity = new MapSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // parkingId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of making a new one, with the same offset and
     * null rules as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MapSearch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParkingId(cursor.getInt(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MapSearch entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MapSearch entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MapSearch entity) {
        // An entity without an id has not been inserted through this DAO, so it can be inserted
        // but not updated by key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
