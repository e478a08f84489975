/*
 * Maps Knowledge objects to the KNOWLEDGE table. Unlike the other tables, its key is the NOT NULL
 * column UNI_KNOWLEDGE_ID, backed by a primitive long, while the field named id maps to an
 * ordinary ID column. Alongside these are a parent id, a name, an extension text and a question
 * total. greenDAO's AbstractDao uses bindValues to write objects, readKey and readEntity to
 * rebuild them from a cursor offset, and updateKeyAfterInsert to store the row id, all following
 * the ordinals listed in Properties.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.Knowledge;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "KNOWLEDGE".
*/
public class KnowledgeDao extends AbstractDao<Knowledge, Long> {

    public static final String TABLENAME = "KNOWLEDGE";

    /**
     * Properties of entity Knowledge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key Property is typed long.class, not Long, so the key can never be null in the
         * object.
         */
        public final static Property UniKnowledgeId = new Property(0, long.class, "uniKnowledgeId", true, "UNI_KNOWLEDGE_ID");
        /**
         * The id field is not the key. It is stored in a separate ID column that has no uniqueness
         * constraint in the schema.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Extension = new Property(4, String.class, "extension", false, "EXTENSION");
        public final static Property Question_total = new Property(5, Integer.class, "question_total", false, "QUESTION_TOTAL");
    };

    public KnowledgeDao(DaoConfig config) {
        super(config);
    }
    
    public KnowledgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because UNI_KNOWLEDGE_ID is INTEGER PRIMARY KEY, it is the SQLite row id. The NOT NULL
        // constraint means no row can lack it.
        db.execSQL("CREATE TABLE " + constraint + "'KNOWLEDGE' (" + //
                "'UNI_KNOWLEDGE_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: uniKnowledgeId
                "'ID' INTEGER," + // 1: id
                "'PARENT_ID' INTEGER," + // 2: parentId
                "'NAME' TEXT," + // 3: name
                "'EXTENSION' TEXT," + // 4: extension
                "'QUESTION_TOTAL' INTEGER);"); // 5: question_total
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'KNOWLEDGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Knowledge entity) {
        // Parameters 2 to 6 may be skipped for null fields. Clearing keeps them NULL instead of
        // holding the previous knowledge row's values.
        stmt.clearBindings();
 
        // The key is always bound with no null check, so an insert stores exactly the entity's
        // value instead of letting SQLite assign one.
        stmt.bindLong(1, entity.getUniKnowledgeId());
 
        Long id = entity.getId();
        if (id != null) {
            // The id goes to parameter 2, the second column, because the key takes position 1 in
            // this table.
            stmt.bindLong(2, id);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            // parentId is a Long. It is bound as is, and a null parentId is stored as NULL.
            stmt.bindLong(3, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(5, extension);
        }
 
        Integer question_total = entity.getQuestion_total();
        if (question_total != null) {
            // An Integer question_total widens to long. For example, 25 is bound as 25L and read
            // back with getInt as 25.
            stmt.bindLong(6, question_total);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because the key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Knowledge readEntity(Cursor cursor, int offset) {
        // Offsets follow the Property ordinals: the key is read at offset + 0, the id at offset +
        // 1, and so on up to question_total at offset + 5.
        Knowledge entity = new Knowledge( //
            cursor.getLong(offset + 0), // uniKnowledgeId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extension
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // question_total
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Knowledge entity, int offset) {
        // The key is read without a null check and written directly into the primitive field.
        entity.setUniKnowledgeId(cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtension(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuestion_total(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Knowledge entity, long rowId) {
        // The inserted row id goes into uniKnowledgeId, not into id, because only UNI_KNOWLEDGE_ID
        // is the row id.
        entity.setUniKnowledgeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Knowledge entity) {
        if(entity != null) {
            // The primitive key is boxed to a Long, so any non-null entity returns a non-null key.
            return entity.getUniKnowledgeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets existing Knowledge objects be refilled through the three-argument
        // readEntity.
        return true;
    }
    
}
