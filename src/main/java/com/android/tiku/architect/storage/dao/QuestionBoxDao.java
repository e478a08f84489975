/*
 * Maps QuestionBox objects to the QUESTION_BOX table for greenDAO. Each row holds a name, several
 * boxed numeric ids, a boolean selected flag and a primitive int permission. All seven values keep
 * one order across the Properties ordinals, the CREATE TABLE columns, the bindValues parameters 1
 * to 7 and the cursor offsets 0 to 6. Boxed fields may be null; they are left unbound on write and
 * read back as null. isSelected and permission are primitives declared NOT NULL, so they are
 * always bound and are read without a null check. SQLite assigns the Long _id when it is null, and
 * it is written back after insert.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.QuestionBox;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_BOX".
*/
public class QuestionBoxDao extends AbstractDao<QuestionBox, Long> {

    public static final String TABLENAME = "QUESTION_BOX";

    /**
     * Properties of entity QuestionBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Category_id = new Property(2, Integer.class, "category_id", false, "CATEGORY_ID");
        /**
         * Its column name is lowercase second_category, unlike the uppercase names of the other
         * columns; createTable uses the same spelling.
         */
        public final static Property Second_category = new Property(3, Long.class, "second_category", false, "second_category");
        public final static Property CourseSecondId = new Property(4, Long.class, "courseSecondId", false, "COURSE_SECOND_ID");
        /**
         * A primitive boolean, stored as INTEGER 0 or 1.
         */
        public final static Property IsSelected = new Property(5, boolean.class, "isSelected", false, "IS_SELECTED");
        /**
         * A primitive int, so it always holds a value and is never stored as NULL.
         */
        public final static Property Permission = new Property(6, int.class, "permission", false, "PERMISSION");
    };

    public QuestionBoxDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two NOT NULL columns correspond to the primitive fields; the other columns allow
        // NULL for the boxed fields.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_BOX' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CATEGORY_ID' INTEGER," + // 2: category_id
                "'second_category' INTEGER," + // 3: second_category
                "'COURSE_SECOND_ID' INTEGER," + // 4: courseSecondId
                "'IS_SELECTED' INTEGER NOT NULL," + // 5: isSelected
                "'PERMISSION' INTEGER NOT NULL);"); // 6: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION_BOX'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionBox entity) {
        // Clears the reused statement, so any null field skipped below is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets SQLite assign the rowid, because _id is INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(3, category_id);
        }
 
        Long second_category = entity.getSecond_category();
        if (second_category != null) {
            // Example: second_category 12 binds 12L to parameter 4, the second_category column.
            stmt.bindLong(4, second_category);
        }
 
        Long courseSecondId = entity.getCourseSecondId();
        if (courseSecondId != null) {
            stmt.bindLong(5, courseSecondId);
        }
 
        // Encodes the flag as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getIsSelected() ? 1L: 0L);
 
        // Bound with no null check, matching the primitive int property and its NOT NULL column.
        stmt.bindLong(7, entity.getPermission());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionBox readEntity(Cursor cursor, int offset) {
        // isSelected and permission are read without isNull, relying on their NOT NULL columns.
        // Any nonzero isSelected value, such as 1, reads as true.
        QuestionBox entity = new QuestionBox( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // category_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // second_category
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // courseSecondId
            cursor.getShort(offset + 5) != 0, // isSelected
            cursor.getInt(offset + 6) // permission
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionBox entity, int offset) {
        // Refills an existing entity in the same column order as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSecond_category(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCourseSecondId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsSelected(cursor.getShort(offset + 5) != 0);
        entity.setPermission(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuestionBox entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionBox entity) {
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
    
}
