/*
 * Maps PaperRecordItem entities to a seven-column SQLite table whose primary key, USER_ANS_ID, is
 * the last column rather than the first. The greenDAO base class binds entities with bindValues,
 * reads rows with readEntity, and reads keys with readKey at offset 6. After an insert it calls
 * updateKeyAfterInsert to copy the row id back into the entity. Because USER_ANS_ID is declared
 * INTEGER PRIMARY KEY, it is the table's row id, so an entity inserted without a key gets one
 * generated.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.PaperRecordItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PAPER_RECORD_ITEM".
*/
public class PaperRecordItemDao extends AbstractDao<PaperRecordItem, Long> {

    public static final String TABLENAME = "PAPER_RECORD_ITEM";

    /**
     * Properties of entity PaperRecordItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property UpdateTime = new Property(1, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PaperId = new Property(2, String.class, "paperId", false, "PAPER_ID");
        public final static Property PaperType = new Property(3, Integer.class, "paperType", false, "PAPER_TYPE");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        public final static Property Box_id = new Property(5, String.class, "box_id", false, "BOX_ID");
        /**
         * This is the only property flagged as primary key. Its ordinal 6 is the cursor offset
         * readKey uses and, plus one, bind index 7.
         */
        public final static Property UserAnsId = new Property(6, Long.class, "userAnsId", true, "USER_ANS_ID");
    };


    public PaperRecordItemDao(DaoConfig config) {
        super(config);
    }
    
    public PaperRecordItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ANS_ID is declared INTEGER PRIMARY KEY without NOT NULL. In SQLite that makes it an
        // alias for the row id and lets SQLite choose a value when none is given.
        db.execSQL("CREATE TABLE " + constraint + "'PAPER_RECORD_ITEM' (" + //
                "'NAME' TEXT," + // 0: name
                "'UPDATE_TIME' INTEGER," + // 1: updateTime
                "'PAPER_ID' TEXT," + // 2: paperId
                "'PAPER_TYPE' INTEGER," + // 3: paperType
                "'USER_ID' TEXT," + // 4: user_id
                "'BOX_ID' TEXT," + // 5: box_id
                "'USER_ANS_ID' INTEGER PRIMARY KEY );"); // 6: userAnsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAPER_RECORD_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PaperRecordItem entity) {
        // After clearing, unbound parameters read as NULL, so a null field is stored as NULL
        // rather than carrying over the last entity's value on this reused statement.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(2, updateTime);
        }
 
        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(3, paperId);
        }
 
        Integer paperType = entity.getPaperType();
        if (paperType != null) {
            stmt.bindLong(4, paperType);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
 
        String box_id = entity.getBox_id();
        if (box_id != null) {
            stmt.bindString(6, box_id);
        }
 
        // A null userAnsId leaves parameter 7 NULL, so SQLite assigns the next row id. A set value
        // is used as given, and a plain insert of a value that already exists violates the primary
        // key.
        Long userAnsId = entity.getUserAnsId();
        if (userAnsId != null) {
            stmt.bindLong(7, userAnsId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset 6 because USER_ANS_ID is the seventh column; offset 0 here would
        // return the name instead.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public PaperRecordItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, with the key last. SQL NULL becomes Java null
        // for every field, so a missing UPDATE_TIME stays null instead of 0.
        PaperRecordItem entity = new PaperRecordItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // updateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paperId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // paperType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // box_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userAnsId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaperRecordItem entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPaperId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaperType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBox_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserAnsId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PaperRecordItem entity, long rowId) {
        // For example, inserting an entity with userAnsId null into an empty table gives rowId 1.
        // The entity is set to 1 and 1 is returned as its key, so later updates and deletes can
        // find it. An entity that already had an id gets the same value back, since SQLite used it
        // as the row id.
        entity.setUserAnsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PaperRecordItem entity) {
        if(entity != null) {
            return entity.getUserAnsId();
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
