/*
 * Maps ChapterExerciseRecordDetail objects to a two-column table, CHAPTER_EXERCISE_RECORD_DETAIL,
 * which holds an integer "_id" key and a CHAPTER_ID integer. greenDAO's AbstractDao writes objects
 * through bindValues and reads them back through readKey and readEntity, using the column
 * positions declared in Properties and createTable. After an insert, updateKeyAfterInsert writes
 * the row id SQLite assigned back into the object.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.ChapterExerciseRecordDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER_EXERCISE_RECORD_DETAIL".
*/
public class ChapterExerciseRecordDetailDao extends AbstractDao<ChapterExerciseRecordDetail, Long> {

    public static final String TABLENAME = "CHAPTER_EXERCISE_RECORD_DETAIL";

    /**
     * Properties of entity ChapterExerciseRecordDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CHAPTER_ID is a plain INTEGER column. The schema declares no foreign key to CHAPTER, so
         * nothing in the database checks that the chapter exists.
         */
        public final static Property Chapter_id = new Property(1, Long.class, "chapter_id", false, "CHAPTER_ID");
    };

    public ChapterExerciseRecordDetailDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterExerciseRecordDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is INTEGER PRIMARY KEY, it is the SQLite row id, and inserting with it
        // NULL picks a new one.
        db.execSQL("CREATE TABLE " + constraint + "'CHAPTER_EXERCISE_RECORD_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CHAPTER_ID' INTEGER);"); // 1: chapter_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAPTER_EXERCISE_RECORD_DETAIL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChapterExerciseRecordDetail entity) {
        // Both parameters are optional. Clearing ensures that a null id or chapter id is written
        // as NULL instead of a value kept from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long chapter_id = entity.getChapter_id();
        if (chapter_id != null) {
            // chapter_id is a Long, so it is bound directly to parameter 2 without widening.
            stmt.bindLong(2, chapter_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. A NULL is mapped to a null key rather than to 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChapterExerciseRecordDetail readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: id at offset, then chapter_id at offset +
        // 1.
        ChapterExerciseRecordDetail entity = new ChapterExerciseRecordDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // chapter_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChapterExerciseRecordDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Leaving out the isNull check would turn a stored NULL chapter id into a number.
        entity.setChapter_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChapterExerciseRecordDetail entity, long rowId) {
        entity.setId(rowId);
        // The returned rowId is the key the base class uses for the new row. It equals the id just
        // set on the entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChapterExerciseRecordDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets loaded objects be refreshed in place by the three-argument
        // readEntity.
        return true;
    }
    
}
