/*
 * Maps PraticeTotal objects to the PRATICE_TOTAL table for greenDAO. The table has a caller-chosen
 * text ID as primary key, two strings (USER_ID_AND_BOX_ID and EXERCISE_DAY) and two counts
 * (TOTAL_ANSWER and TOTAL_WRONG). Writes go through bindValues, which binds parameters 1 to 5 in
 * the column order of createTable. Reads go through readEntity, which takes the same columns from
 * cursor positions offset to offset plus 4. The key is not generated, so updateKeyAfterInsert
 * returns the ID already on the entity, and an entity needs a non-null ID to be inserted.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.PraticeTotal;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRATICE_TOTAL".
*/
public class PraticeTotalDao extends AbstractDao<PraticeTotal, String> {

    public static final String TABLENAME = "PRATICE_TOTAL";

    /**
     * Properties of entity PraticeTotal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as primary key by the true argument; it is a TEXT key that the database does not
         * generate.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property User_id_and_box_id = new Property(1, String.class, "user_id_and_box_id", false, "USER_ID_AND_BOX_ID");
        public final static Property Exercise_day = new Property(2, String.class, "exercise_day", false, "EXERCISE_DAY");
        /**
         * A boxed Integer, so a missing count is stored and read as NULL rather than 0.
         */
        public final static Property Total_answer = new Property(3, Integer.class, "total_answer", false, "TOTAL_ANSWER");
        public final static Property Total_wrong = new Property(4, Integer.class, "total_wrong", false, "TOTAL_WRONG");
    };

    public PraticeTotalDao(DaoConfig config) {
        super(config);
    }
    
    public PraticeTotalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID TEXT PRIMARY KEY NOT NULL rejects an insert whose id is null; the other four columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PRATICE_TOTAL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'USER_ID_AND_BOX_ID' TEXT," + // 1: user_id_and_box_id
                "'EXERCISE_DAY' TEXT," + // 2: exercise_day
                "'TOTAL_ANSWER' INTEGER," + // 3: total_answer
                "'TOTAL_WRONG' INTEGER);"); // 4: total_wrong
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRATICE_TOTAL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PraticeTotal entity) {
        // Clears the reused statement's bindings, so each null field below becomes SQL NULL
        // instead of a value from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id is left unbound here and then fails the NOT NULL constraint on insert.
            stmt.bindString(1, id);
        }
 
        String user_id_and_box_id = entity.getUser_id_and_box_id();
        if (user_id_and_box_id != null) {
            stmt.bindString(2, user_id_and_box_id);
        }
 
        String exercise_day = entity.getExercise_day();
        if (exercise_day != null) {
            stmt.bindString(3, exercise_day);
        }
 
        Integer total_answer = entity.getTotal_answer();
        if (total_answer != null) {
            // Integer counts widen to long; e.g. total_answer 30 binds 30L to parameter 4, and
            // total_wrong 4 binds 4L to parameter 5.
            stmt.bindLong(4, total_answer);
        }
 
        Integer total_wrong = entity.getTotal_wrong();
        if (total_wrong != null) {
            stmt.bindLong(5, total_wrong);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of this entity's block, which starts at offset
        // in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PraticeTotal readEntity(Cursor cursor, int offset) {
        // Null checks keep SQL NULLs as Java nulls, so an absent count stays null instead of
        // becoming 0.
        PraticeTotal entity = new PraticeTotal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id_and_box_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // exercise_day
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // total_answer
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // total_wrong
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PraticeTotal entity, int offset) {
        // Refills an existing instance in the same column order as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_id_and_box_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExercise_day(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotal_answer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotal_wrong(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PraticeTotal entity, long rowId) {
        // rowId is not the key for this table, so the existing id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PraticeTotal entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework update existing rows of this entity.
        return true;
    }
    
}
