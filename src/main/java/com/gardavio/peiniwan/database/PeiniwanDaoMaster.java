/*
 * Describes the schema of five tables at version 1. createAllTables and dropAllTables run each
 * DAO's static create or drop in turn. The constructor registers each DAO class so a config is
 * built for it on the given database, and newSession passes those configs to a PeiniwanDaoSession.
 * OpenHelper creates all tables on a new database and leaves onUpgrade to its subclass.
 */
package com.gardavio.peiniwan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class PeiniwanDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases created
     * under the old number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
        CouponDao.createTable(db, ifNotExists);
        ValidInfoDao.createTable(db, ifNotExists);
        GiftDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
        CouponDao.dropTable(db, ifExists);
        ValidInfoDao.dropTable(db, ifExists);
        GiftDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false because onCreate runs only on a new, empty database; an existing table here
            // would make execSQL throw.
            createAllTables(db, false);
        }
    }

    /**
     * Each DAO class must be registered here, since the session looks up every config by DAO class
     * and cannot work without it.
     */
    public PeiniwanDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(PhotoDao.class);
        registerDaoClass(CouponDao.class);
        registerDaoClass(ValidInfoDao.class);
        registerDaoClass(GiftDao.class);
    }

    public PeiniwanDaoSession newSession() {
        // Session scope: within one session, loading the same key twice returns the same object.
        return new PeiniwanDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope type; each call builds a separate session with its own
     * caches.
     */
    public PeiniwanDaoSession newSession(IdentityScopeType type) {
        return new PeiniwanDaoSession(db, type, daoConfigMap);
    }
}
