/*
 * Maps Permission objects to the PERMISSION table for greenDAO, using the text UID column as
 * primary key instead of a generated rowid. Each entity the framework attaches receives, through
 * attachEntity, the DaoSession this DAO was built with. Reading and writing follow one column
 * order: UID, ID, PERMISSON, USER_ID. This order matches the Properties ordinals, parameters 1 to
 * 4 in bindValues and cursor offsets 0 to 3. Because the key comes from the entity, the caller
 * must set uid before inserting.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.Permission;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PERMISSION".
*/
public class PermissionDao extends AbstractDao<Permission, String> {

    public static final String TABLENAME = "PERMISSION";

    /**
     * Properties of entity Permission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks this as the primary-key property. Its column is TEXT, so keys
         * are compared as strings.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Permisson = new Property(2, Integer.class, "permisson", false, "PERMISSON");
        public final static Property UserId = new Property(3, Integer.class, "userId", false, "USER_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to entities.
     */
    private DaoSession daoSession;

    public PermissionDao(DaoConfig config) {
        super(config);
    }
    
    public PermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is declared NOT NULL, so inserting an entity whose uid is null fails at the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "'PERMISSION' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'ID' INTEGER," + // 1: id
                "'PERMISSON' INTEGER," + // 2: permisson
                "'USER_ID' INTEGER);"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PERMISSION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Permission entity) {
        // Clears values left from the previous use of this reused statement, so fields skipped
        // below because they are null end up as SQL NULL.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            // Integer values widen to long; e.g. userId 42 is bound as 42L to parameter 4, the
            // USER_ID column.
            stmt.bindLong(2, id);
        }
 
        Integer permisson = entity.getPermisson();
        if (permisson != null) {
            stmt.bindLong(3, permisson);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
    }

    @Override
    protected void attachEntity(Permission entity) {
        // Runs the base bookkeeping first, then gives the entity the stored session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from the first column of this entity's block in the cursor,
        // which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Permission readEntity(Cursor cursor, int offset) {
        // Null checks keep SQL NULLs as Java nulls for the boxed Integer fields instead of turning
        // them into 0.
        Permission entity = new Permission( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // permisson
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Permission entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPermisson(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Permission entity, long rowId) {
        // rowId is ignored because the key is the uid already on the entity, so nothing needs
        // writing back after insert.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Permission entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
