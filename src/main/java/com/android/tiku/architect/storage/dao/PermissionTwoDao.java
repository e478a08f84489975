/*
 * Maps PermissionTwo objects to the PERMISSION_TWO table for greenDAO. It also answers the lookup
 * of rows tied to one Permission through the text column PERMISSION_UID. A boolean field is stored
 * as INTEGER 0 or 1, and entities attached by the framework receive this DAO's DaoSession. Keys
 * are Long rowids that SQLite assigns when the id is null and that updateKeyAfterInsert writes
 * back. The relation query is compiled once under this DAO's lock, then run through a per-thread
 * copy with the uid bound.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.android.tiku.architect.storage.bean.PermissionTwo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "PERMISSION_TWO".
*/
public class PermissionTwoDao extends AbstractDao<PermissionTwo, Long> {

    public static final String TABLENAME = "PERMISSION_TWO";

    /**
     * Properties of entity PermissionTwo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive boolean property, so unlike the boxed fields it is never null and is always
         * bound.
         */
        public final static Property Permission = new Property(1, boolean.class, "permission", false, "PERMISSION");
        public final static Property Lock_name = new Property(2, String.class, "lock_name", false, "LOCK_NAME");
        /**
         * A text column that the relation query below compares with a Permission UID.
         */
        public final static Property PermissionUid = new Property(3, String.class, "permissionUid", false, "PERMISSION_UID");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity then hands null to entities.
     */
    private DaoSession daoSession;

    /**
     * Cached relation query, created on first use and reused by later calls.
     */
    private Query<PermissionTwo> permission_PermissionTwosQuery;

    public PermissionTwoDao(DaoConfig config) {
        super(config);
    }
    
    public PermissionTwoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PERMISSION is NOT NULL, matching the primitive boolean field, which always has a value
        // to bind.
        db.execSQL("CREATE TABLE " + constraint + "'PERMISSION_TWO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PERMISSION' INTEGER NOT NULL," + // 1: permission
                "'LOCK_NAME' TEXT," + // 2: lock_name
                "'PERMISSION_UID' TEXT);"); // 3: permissionUid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PERMISSION_TWO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PermissionTwo entity) {
        // Clears the reused statement, so null fields below are left as SQL NULL rather than stale
        // values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // true is stored as 1 and false as 0. There is no null check because the field is
        // primitive.
        stmt.bindLong(2, entity.getPermission() ? 1L: 0L);
 
        String lock_name = entity.getLock_name();
        if (lock_name != null) {
            stmt.bindString(3, lock_name);
        }
 
        String permissionUid = entity.getPermissionUid();
        if (permissionUid != null) {
            stmt.bindString(4, permissionUid);
        }
    }

    @Override
    protected void attachEntity(PermissionTwo entity) {
        super.attachEntity(entity);
        // Called after the base class has registered the entity, and passes the stored session to
        // it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PermissionTwo readEntity(Cursor cursor, int offset) {
        // Any nonzero stored permission value reads as true; e.g. 1 gives true and 0 gives false.
        // There is no isNull check because the column is NOT NULL.
        PermissionTwo entity = new PermissionTwo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // permission
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lock_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // permissionUid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PermissionTwo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same decoding as the constructor path, applied to an existing entity.
        entity.setPermission(cursor.getShort(offset + 1) != 0);
        entity.setLock_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPermissionUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PermissionTwo entity, long rowId) {
        // Writes the SQLite-assigned rowid back, so the entity holds its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PermissionTwo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "permissionTwos" to-many relationship of Permission. */
    public List<PermissionTwo> _queryPermission_PermissionTwos(String permissionUid) {
        // Synchronizing on this DAO ensures the query is built and cached only once, even when
        // first calls arrive concurrently.
        synchronized (this) {
            if (permission_PermissionTwosQuery == null) {
                QueryBuilder<PermissionTwo> queryBuilder = queryBuilder();
                // The null is a placeholder for the parameter set on each call.
                queryBuilder.where(Properties.PermissionUid.eq(null));
                permission_PermissionTwosQuery = queryBuilder.build();
            }
        }
        // A thread-local copy keeps one thread's parameter out of another thread's run; e.g.
        // permissionUid "a1" lists every row whose PERMISSION_UID is "a1".
        Query<PermissionTwo> query = permission_PermissionTwosQuery.forCurrentThread();
        query.setParameter(0, permissionUid);
        return query.list();
    }

}
