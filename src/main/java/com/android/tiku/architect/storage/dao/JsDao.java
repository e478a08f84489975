/*
 * Stores Js entities as two text columns, LINK as the primary key and DATA as a nullable value,
 * through the greenDAO base class. The base class calls bindValues to write rows and readEntity
 * and readKey to read them. The key is the link the caller sets, so updateKeyAfterInsert never
 * changes it.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.Js;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "JS".
*/
public class JsDao extends AbstractDao<Js, String> {

    public static final String TABLENAME = "JS";

    /**
     * Properties of entity Js.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets used by readEntity and, plus one, the bind
         * indexes in bindValues.
         */
        public final static Property Link = new Property(0, String.class, "link", true, "LINK");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    };


    public JsDao(DaoConfig config) {
        super(config);
    }
    
    public JsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'JS' (" + //
                "'LINK' TEXT PRIMARY KEY NOT NULL ," + // 0: link
                "'DATA' TEXT);"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Js entity) {
        // On the cleared statement an unbound field becomes SQL NULL. A null data is stored as
        // NULL, while a null link leaves the NOT NULL key unset and the insert fails.
        stmt.clearBindings();
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(1, link);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Js readEntity(Cursor cursor, int offset) {
        // A row with LINK set and DATA NULL yields a Js whose data is null; the offset lets the
        // two columns start partway into a wider cursor.
        Js entity = new Js( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // link
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Js entity, int offset) {
        entity.setLink(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Js entity, long rowId) {
        // LINK is a text key, not an alias of the row id, so rowId is not used and the link set
        // before the insert stays the key.
        return entity.getLink();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Js entity) {
        if(entity != null) {
            return entity.getLink();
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
