/*
 * Persists Chapter objects in the CHAPTER table, which has five columns: an integer "_id" key, a
 * name, a parent id, a question total, and knowledge_ids held as one text value. greenDAO's
 * AbstractDao calls bindValues to write an object into a statement. It calls readKey and
 * readEntity to rebuild an object from a cursor row starting at a given offset, and
 * updateKeyAfterInsert to store the row id produced by an insert. Each column has one fixed
 * position that Properties, the CREATE statement, the bind indexes and the cursor offsets must all
 * agree on.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.Chapter;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTER".
*/
public class ChapterDao extends AbstractDao<Chapter, Long> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * Properties of entity Chapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Parent_id is an Integer field, but SQLite stores it in a plain INTEGER column. No
         * foreign key constrains it.
         */
        public final static Property Parent_id = new Property(2, Integer.class, "parent_id", false, "PARENT_ID");
        public final static Property Question_total = new Property(3, Integer.class, "question_total", false, "QUESTION_TOTAL");
        /**
         * knowledge_ids is stored as a single TEXT value. Any list structure inside it is
         * invisible to the database and to queries built from this Property.
         */
        public final static Property Knowledge_ids = new Property(4, String.class, "knowledge_ids", false, "KNOWLEDGE_IDS");
    };

    public ChapterDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The comments after each column give the Property ordinal, which equals the cursor offset
        // used when reading.
        db.execSQL("CREATE TABLE " + constraint + "'CHAPTER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PARENT_ID' INTEGER," + // 2: parent_id
                "'QUESTION_TOTAL' INTEGER," + // 3: question_total
                "'KNOWLEDGE_IDS' TEXT);"); // 4: knowledge_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAPTER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Chapter entity) {
        // The same statement is bound for many entities. Without this clear, a null name or count
        // would inherit the previous chapter's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer parent_id = entity.getParent_id();
        if (parent_id != null) {
            // An Integer widens to long for bindLong. For example, a parent_id of 12 is bound as
            // 12L and read back with getInt as 12.
            stmt.bindLong(3, parent_id);
        }
 
        Integer question_total = entity.getQuestion_total();
        if (question_total != null) {
            stmt.bindLong(4, question_total);
        }
 
        String knowledge_ids = entity.getKnowledge_ids();
        if (knowledge_ids != null) {
            // A null knowledge_ids is left unbound and stored as NULL, and readEntity turns that
            // back into null.
            stmt.bindString(5, knowledge_ids);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, so a NULL becomes a null field
        // rather than a number such as 0.
        Chapter entity = new Chapter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // parent_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // question_total
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // knowledge_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        // Reads the same five positions as the constructor form but writes them into an existing
        // object. The two forms must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQuestion_total(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setKnowledge_ids(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Chapter entity, long rowId) {
        // Writes the SQLite row id into the object, which is how an object inserted with a null id
        // learns its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Chapter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to refresh objects already held by
        // the session.
        return true;
    }
    
}
