/*
 * Maps QuestionCollect entities to rows of the QUESTION_COLLECT SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here. createTable and dropTable manage the schema.
 * bindValues fills insert and update statements, readKey and the two readEntity overloads turn
 * cursor rows back into entities, and updateKeyAfterInsert copies the new row id into the entity.
 * Everything relies on one fixed column order, index 0 for _id and index 1 for QUESTION_ID, shared
 * by the Properties ordinals, the 1-based bind positions and the cursor offsets.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.QuestionCollect;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_COLLECT".
*/
public class QuestionCollectDao extends AbstractDao<QuestionCollect, Long> {

    public static final String TABLENAME = "QUESTION_COLLECT";

    /**
     * Properties of entity QuestionCollect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Question_id = new Property(1, Long.class, "question_id", false, "QUESTION_ID");
    };

    public QuestionCollectDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // 'QUESTION_COLLECT' (...)", so it does not fail when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so a row inserted with a null id
        // gets an id assigned by SQLite, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_COLLECT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'QUESTION_ID' INTEGER);"); // 1: question_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION_COLLECT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionCollect entity) {
        // Statements are reused and a null field skips its bind, so without clearing, the previous
        // entity's value would stay bound; cleared parameters bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so position 1 is column index 0 (_id) and position 2 is
            // column index 1.
            stmt.bindLong(1, id);
        }
 
        Long question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(2, question_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0; a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionCollect readEntity(Cursor cursor, int offset) {
        QuestionCollect entity = new QuestionCollect( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // question_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionCollect entity, int offset) {
        // Fills an existing entity in place, with the same NULL-to-null handling as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionCollect entity, long rowId) {
        // The returned row id also becomes the key that greenDAO uses for the inserted entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionCollect entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls run on this table.
        return true;
    }
    
}
