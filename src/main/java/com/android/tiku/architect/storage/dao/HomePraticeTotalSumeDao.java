/*
 * Maps HomePraticeTotalSume entities to a four-column SQLite table keyed by the text column
 * USER_ID_AND_BOX_ID, with three nullable integer columns. The greenDAO base class drives it:
 * bindValues fills insert and update statements, and readEntity and readKey turn cursor rows back
 * into objects or keys. getKey and updateKeyAfterInsert tell the base class the key. Property
 * ordinals, column order in createTable, cursor offsets and bind indexes all follow one order, so
 * adding or moving a column means changing all four together.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.HomePraticeTotalSume;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOME_PRATICE_TOTAL_SUME".
*/
public class HomePraticeTotalSumeDao extends AbstractDao<HomePraticeTotalSume, String> {

    public static final String TABLENAME = "HOME_PRATICE_TOTAL_SUME";

    /**
     * Properties of entity HomePraticeTotalSume.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, matching the true flag. The column names here must match
         * those written in createTable for queries built from these properties to work.
         */
        public final static Property User_id_and_box_id = new Property(0, String.class, "user_id_and_box_id", true, "USER_ID_AND_BOX_ID");
        public final static Property Patio = new Property(1, Integer.class, "patio", false, "PATIO");
        public final static Property Paper_count = new Property(2, Integer.class, "paper_count", false, "PAPER_COUNT");
        public final static Property Question_count = new Property(3, Integer.class, "question_count", false, "QUESTION_COUNT");
    };


    public HomePraticeTotalSumeDao(DaoConfig config) {
        super(config);
    }
    
    public HomePraticeTotalSumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOME_PRATICE_TOTAL_SUME' (" + //
                "'USER_ID_AND_BOX_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: user_id_and_box_id
                "'PATIO' INTEGER," + // 1: patio
                "'PAPER_COUNT' INTEGER," + // 2: paper_count
                "'QUESTION_COUNT' INTEGER);"); // 3: question_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_PRATICE_TOTAL_SUME'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HomePraticeTotalSume entity) {
        // The statement is reused, so clearing comes first. A null field is simply not bound, and
        // only the cleared state makes it go in as SQL NULL instead of the previous entity's
        // value. Bind indexes are 1-based, one above the property ordinal. A null key leaves
        // parameter 1 NULL, which the NOT NULL primary key rejects.
        stmt.clearBindings();
 
        String user_id_and_box_id = entity.getUser_id_and_box_id();
        if (user_id_and_box_id != null) {
            stmt.bindString(1, user_id_and_box_id);
        }
 
        Integer patio = entity.getPatio();
        if (patio != null) {
            stmt.bindLong(2, patio);
        }
 
        Integer paper_count = entity.getPaper_count();
        if (paper_count != null) {
            stmt.bindLong(3, paper_count);
        }
 
        Integer question_count = entity.getQuestion_count();
        if (question_count != null) {
            stmt.bindLong(4, question_count);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomePraticeTotalSume readEntity(Cursor cursor, int offset) {
        // The null checks keep SQL NULL as a Java null, where getInt alone would give 0. For a row
        // with PATIO NULL and PAPER_COUNT 5, the entity gets patio null and paper_count 5. The
        // offset lets the row start partway into a wider cursor.
        HomePraticeTotalSume entity = new HomePraticeTotalSume( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id_and_box_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // patio
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // paper_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // question_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomePraticeTotalSume entity, int offset) {
        entity.setUser_id_and_box_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPatio(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPaper_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQuestion_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HomePraticeTotalSume entity, long rowId) {
        // The key is the caller-supplied text column, not the SQLite row id, so rowId is ignored
        // and the entity's own key is returned unchanged.
        return entity.getUser_id_and_box_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HomePraticeTotalSume entity) {
        if(entity != null) {
            return entity.getUser_id_and_box_id();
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
