/*
 * Maps ValidInfo objects to rows of the VALID_INFO table for greenDAO's AbstractDao. Field n has
 * ordinal n in Properties, column n in createTable, statement parameter n+1 in bindValues and
 * cursor column offset+n in readEntity. userId is a plain INTEGER column with no foreign key, so
 * nothing ties a row to an existing user.
 */
package com.gardavio.peiniwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VALID_INFO".
 */
public class ValidInfoDao extends AbstractDao<ValidInfo, Long> {

    public static final String TABLENAME = "VALID_INFO";

    /**
     * Properties of entity ValidInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the other properties, this one is named with a lower-case first letter, so
         * queries must refer to it as Properties.userId.
         */
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
    }

    public ValidInfoDao(DaoConfig config, PeiniwanDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id uses AUTOINCREMENT, so SQLite never gives out an id again, even after its row is
        // deleted; an insert with a null id gets one larger than any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"VALID_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"PHONE\" TEXT," + // 2: phone
                "\"NAME\" TEXT," + // 3: name
                "\"ADDRESS\" TEXT);"); // 4: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VALID_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ValidInfo entity) {
        // Cleared because the statement is reused; a null field is skipped below and must end up
        // NULL, not the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ValidInfo readEntity(Cursor cursor, int offset) {
        ValidInfo entity = new ValidInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ValidInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Reading at offset + 1 mirrors the bind at parameter 2: cursor columns count from 0,
        // statement parameters from 1.
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(ValidInfo entity, long rowId) {
        // Stores the row id that the insert produced, so the entity carries its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ValidInfo entity) {
        // Gives null both for a null entity and for one whose id is still unset.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
