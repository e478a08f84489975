/*
 * Builds and tears down the whole schema and creates sessions for it. createAllTables and
 * dropAllTables call the static createTable or dropTable of each of 17 DAO classes in a fixed
 * order, and the constructor registers the same 17 classes so their configs fill daoConfigMap.
 * Each newSession call passes the database and that shared config map to a new DaoSession.
 * OpenHelper plugs table creation into Android's SQLiteOpenHelper at schema version 1, and
 * DevOpenHelper handles an upgrade by dropping and recreating every table.
 */
package com.android.tiku.architect.storage.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file. Raising
     * it triggers onUpgrade when an existing database is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists flag is passed unchanged to every DAO, so all tables are created under
        // the same rule.
        MaterialeDao.createTable(db, ifNotExists);
        ChapterDao.createTable(db, ifNotExists);
        PraticeTotalDao.createTable(db, ifNotExists);
        HomePraticeTotalSumeDao.createTable(db, ifNotExists);
        AreaDao.createTable(db, ifNotExists);
        AreaTwoDao.createTable(db, ifNotExists);
        ChapterExerciseRecordDetailDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        CourseSecondDao.createTable(db, ifNotExists);
        QuestionBoxDao.createTable(db, ifNotExists);
        PermissionDao.createTable(db, ifNotExists);
        PermissionTwoDao.createTable(db, ifNotExists);
        PermissionThirdDao.createTable(db, ifNotExists);
        PaperRecordItemDao.createTable(db, ifNotExists);
        KnowledgeDao.createTable(db, ifNotExists);
        QuestionCollectDao.createTable(db, ifNotExists);
        JsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists as true skips tables that were never created instead of failing partway
        // through the list.
        MaterialeDao.dropTable(db, ifExists);
        ChapterDao.dropTable(db, ifExists);
        PraticeTotalDao.dropTable(db, ifExists);
        HomePraticeTotalSumeDao.dropTable(db, ifExists);
        AreaDao.dropTable(db, ifExists);
        AreaTwoDao.dropTable(db, ifExists);
        ChapterExerciseRecordDetailDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        CourseSecondDao.dropTable(db, ifExists);
        QuestionBoxDao.dropTable(db, ifExists);
        PermissionDao.dropTable(db, ifExists);
        PermissionTwoDao.dropTable(db, ifExists);
        PermissionThirdDao.dropTable(db, ifExists);
        PaperRecordItemDao.dropTable(db, ifExists);
        KnowledgeDao.dropTable(db, ifExists);
        QuestionCollectDao.dropTable(db, ifExists);
        JsDao.dropTable(db, ifExists);
    }
    
    /**
     * The class stays abstract because it supplies onCreate but leaves onUpgrade, which
     * SQLiteOpenHelper requires, to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a brand-new database file, so plain CREATE TABLE without IF
            // NOT EXISTS is enough here.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped before onCreate rebuilds them, so all stored rows are lost on
            // any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a config in daoConfigMap. A DAO left off this list would be
        // unavailable in sessions even if its table were created.
        registerDaoClass(MaterialeDao.class);
        registerDaoClass(ChapterDao.class);
        registerDaoClass(PraticeTotalDao.class);
        registerDaoClass(HomePraticeTotalSumeDao.class);
        registerDaoClass(AreaDao.class);
        registerDaoClass(AreaTwoDao.class);
        registerDaoClass(ChapterExerciseRecordDetailDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(CourseSecondDao.class);
        registerDaoClass(QuestionBoxDao.class);
        registerDaoClass(PermissionDao.class);
        registerDaoClass(PermissionTwoDao.class);
        registerDaoClass(PermissionThirdDao.class);
        registerDaoClass(PaperRecordItemDao.class);
        registerDaoClass(KnowledgeDao.class);
        registerDaoClass(QuestionCollectDao.class);
        registerDaoClass(JsDao.class);
    }
    
    public DaoSession newSession() {
        // The default session uses the Session identity scope. Other scopes can be chosen with the
        // overload below.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
