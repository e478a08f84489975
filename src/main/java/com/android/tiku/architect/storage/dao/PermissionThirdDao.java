/*
 * Maps PermissionThird objects to the PERMISSION_THIRD table for greenDAO. It also serves the
 * lookup of all rows whose PERMISSION_TWO_ID equals a given PermissionTwo id. Rows are keyed by a
 * Long _id that SQLite assigns when it is left null, and updateKeyAfterInsert stores that id back
 * on the entity. The lookup builds its query once and caches it in a field guarded by this DAO's
 * lock. Each call then runs a per-thread copy with the id bound, so concurrent callers share the
 * compiled query without sharing parameters.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.android.tiku.architect.storage.bean.PermissionThird;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table "PERMISSION_THIRD".
*/
public class PermissionThirdDao extends AbstractDao<PermissionThird, Long> {

    public static final String TABLENAME = "PERMISSION_THIRD";

    /**
     * Properties of entity PermissionThird.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key_name = new Property(1, String.class, "key_name", false, "KEY_NAME");
        /**
         * The column the relation query filters on. Its values are compared with the PermissionTwo
         * id the caller passes in.
         */
        public final static Property PermissionTwoId = new Property(2, Long.class, "permissionTwoId", false, "PERMISSION_TWO_ID");
    };

    /**
     * Built lazily on the first relation lookup and reused afterwards; it is null until then.
     */
    private Query<PermissionThird> permissionTwo_Questionbox_lock_key_listQuery;

    public PermissionThirdDao(DaoConfig config) {
        super(config);
    }
    
    public PermissionThirdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // These three columns must stay in the same order as the Properties ordinals and the bind
        // and cursor indices.
        db.execSQL("CREATE TABLE " + constraint + "'PERMISSION_THIRD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'KEY_NAME' TEXT," + // 1: key_name
                "'PERMISSION_TWO_ID' INTEGER);"); // 2: permissionTwoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PERMISSION_THIRD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PermissionThird entity) {
        // Clears the reused statement, so a null field below is written as SQL NULL rather than a
        // value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound when null lets SQLite allocate the rowid, since _id is INTEGER
            // PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String key_name = entity.getKey_name();
        if (key_name != null) {
            stmt.bindString(2, key_name);
        }
 
        Long permissionTwoId = entity.getPermissionTwoId();
        if (permissionTwoId != null) {
            // Example: permissionTwoId 5 binds 5L to parameter 3, the PERMISSION_TWO_ID column.
            stmt.bindLong(3, permissionTwoId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PermissionThird readEntity(Cursor cursor, int offset) {
        // Null-checked reads keep SQL NULLs as Java nulls for all three boxed fields.
        PermissionThird entity = new PermissionThird( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key_name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // permissionTwoId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PermissionThird entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPermissionTwoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PermissionThird entity, long rowId) {
        // Writes the generated rowid into the entity, so the object matches the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PermissionThird entity) {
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
    
    /** Internal query to resolve the "questionbox_lock_key_list" to-many relationship of PermissionTwo. */
    public List<PermissionThird> _queryPermissionTwo_Questionbox_lock_key_list(Long permissionTwoId) {
        // The lock makes the null check and the build atomic, so two threads cannot both build the
        // query and overwrite the cached one.
        synchronized (this) {
            if (permissionTwo_Questionbox_lock_key_listQuery == null) {
                QueryBuilder<PermissionThird> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot; the real value is set on each call
                // below.
                queryBuilder.where(Properties.PermissionTwoId.eq(null));
                permissionTwo_Questionbox_lock_key_listQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setParameter
        // here cannot change a query another thread is running.
        Query<PermissionThird> query = permissionTwo_Questionbox_lock_key_listQuery.forCurrentThread();
        // Index 0 is the single where condition added above; e.g. permissionTwoId 5 returns every
        // row whose PERMISSION_TWO_ID is 5.
        query.setParameter(0, permissionTwoId);
        return query.list();
    }

}
