/*
 * Maps Materiale objects to rows of the MATERIALE SQLite table for the greenDAO framework, which
 * calls these overrides when it inserts, updates, loads or deletes entities. Column order links
 * the pieces. The Properties ordinals, the CREATE TABLE column list, the statement parameters in
 * bindValues (ordinal plus one) and the cursor positions in readEntity all describe the same four
 * columns in the same order. The key is a Long that SQLite can assign, and updateKeyAfterInsert
 * copies it back into the entity.
 */
package com.android.tiku.architect.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tiku.architect.storage.bean.Materiale;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MATERIALE".
*/
public class MaterialeDao extends AbstractDao<Materiale, Long> {

    /**
     * Must match the table name written into the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "MATERIALE";

    /**
     * Properties of entity Materiale.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The last argument is the SQL column name. Ordinal 0 must stay the first column, since
         * readKey and bindValues rely on that position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Category_id = new Property(3, Integer.class, "category_id", false, "CATEGORY_ID");
    };

    public MaterialeDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so an insert that
        // leaves it NULL gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "'MATERIALE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'YEAR' TEXT," + // 2: year
                "'CATEGORY_ID' INTEGER);"); // 3: category_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MATERIALE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Materiale entity) {
        // The statement is reused across calls, so old values are cleared first. Any field skipped
        // below because it is null is then written as SQL NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, which lets SQLite choose the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(3, year);
        }
 
        Integer category_id = entity.getCategory_id();
        if (category_id != null) {
            // The Integer widens to long for binding; e.g. category_id 7 is bound as 7L into
            // parameter 4, the CATEGORY_ID column.
            stmt.bindLong(4, category_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code works when
        // the row follows other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Materiale readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so a SQL NULL becomes a Java null instead of 0 or
        // another default.
        Materiale entity = new Materiale( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // category_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Materiale entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Materiale entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so the in-memory object carries
        // its database key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Materiale entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework run UPDATE statements for this entity.
        return true;
    }
    
}
