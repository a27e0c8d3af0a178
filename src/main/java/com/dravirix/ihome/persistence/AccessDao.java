/*
 * Maps Access entities to the ACCESS table through greenDAO's AbstractDao with a Long key.
 * createTable and dropTable manage the schema, the two bindValues methods copy an entity into a
 * statement, and the readEntity methods build or refill an entity from a cursor row. All of them
 * share one column order. The table definition, one-based bind indices, zero-based cursor offsets
 * and Properties ordinals must line up, so adding or moving a column means editing each of these
 * places.
 */
package com.dravirix.ihome.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AccessDao extends AbstractDao<Access, Long> {

    /**
     * Table name constant; the SQL strings below spell "ACCESS" out literally instead of using it.
     */
    public static final String TABLENAME = "ACCESS";

    public AccessDao(DaoConfig config) {
        super(config);
    }

    public AccessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, running this on an existing table does nothing instead of failing.
     * _id is INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so a row inserted with
     * a null id gets a fresh key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCESS_ID\" INTEGER NOT NULL ," + // 1: accessId
                "\"NAME\" TEXT," + // 2: name
                "\"PASSWORD\" TEXT," + // 3: password
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"ESTATE_ID\" INTEGER NOT NULL ," + // 5: estateId
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"BT_NAME\" TEXT);"); // 8: btName
    }

    /**
     * Without IF EXISTS, SQLite reports an error when the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Access entity) {
        // Clearing first means a null field skipped below cannot keep a value bound for an earlier
        // entity; an unbound parameter is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Indices are one-based and follow column order, so index 1 is _id; a null id leaves
            // it unbound and the row gets a new rowid.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAccessId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getEstateId());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getCreateTime());

        String btName = entity.getBtName();
        if (btName != null) {
            stmt.bindString(9, btName);
        }
    }

    /**
     * Same binding as the SQLiteStatement version, for greenDAO's DatabaseStatement type; both
     * must change together when a column changes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Access entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getAccessId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getEstateId());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getCreateTime());

        String btName = entity.getBtName();
        if (btName != null) {
            stmt.bindString(9, btName);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor, and the key is the first of them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Access readEntity(Cursor cursor, int offset) {
        // Only the columns that allow NULL (id, name, password, btName) are checked with isNull;
        // the NOT NULL numeric columns are read directly.
        Access entity = new Access( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // accessId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
                cursor.getInt(offset + 4), // type
                cursor.getInt(offset + 5), // estateId
                cursor.getInt(offset + 6), // state
                cursor.getLong(offset + 7), // createTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // btName
        );
        return entity;
    }

    /**
     * Refills an existing entity using the same offsets as the constructor version, overwriting
     * every field, id included.
     */
    @Override
    public void readEntity(Cursor cursor, Access entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setEstateId(cursor.getInt(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setBtName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * After an insert, copies the SQLite rowid into the entity; because _id aliases the rowid, the
     * id then equals the primary key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Access entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Access entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws NullPointerException for a null entity, whereas getKey returns null.
     */
    @Override
    public boolean hasKey(Access entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property's ordinal matches its cursor offset and column position. Its last argument is
     * the column name used in queries, so orderAsc(Properties.Id) sorts by _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessId = new Property(1, int.class, "accessId", false, "ACCESS_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property EstateId = new Property(5, int.class, "estateId", false, "ESTATE_ID");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property BtName = new Property(8, String.class, "btName", false, "BT_NAME");
    }
}
