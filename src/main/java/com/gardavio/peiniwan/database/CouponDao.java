/*
 * Maps Coupon to the COUPON table through greenDAO. createTable and dropTable build and remove the
 * table. bindValues writes an entity into an insert or update statement, and readEntity reads a
 * cursor row back, both in the column order of Properties. The key is the _id column: after an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and getKey and readKey read
 * it back for greenDAO's identity scope.
 */
package com.gardavio.peiniwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COUPON".
 */
public class CouponDao extends AbstractDao<Coupon, Long> {

    public static final String TABLENAME = "COUPON";

    /**
     * Properties of entity Coupon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column order in createTable, the bind index less one and the
         * cursor offset in readEntity; moving one alone shifts every later field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Amount = new Property(2, float.class, "amount", false, "AMOUNT");
        public final static Property ValidFrom = new Property(3, String.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidTo = new Property(4, String.class, "validTo", false, "VALID_TO");
        /**
         * The field is named valid while the column is IS_VALID, stored as the integer 0 or 1.
         */
        public final static Property isValid = new Property(5, boolean.class, "valid", false, "IS_VALID");
    }

    public CouponDao(DaoConfig config, PeiniwanDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUPON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"AMOUNT\" REAL NOT NULL," + // 2: amount
                "\"VALID_FROM\" TEXT," + // 3: validFrom
                "\"VALID_TO\" TEXT," + // 4: validTo
                "\"IS_VALID\" INTEGER NOT NULL);"); // 5: valid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUPON\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Coupon entity) {
        // The statement is reused, so clearing first matters: a null field below skips its bind
        // and must end up NULL, not the previous coupon's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement indexes start at 1, so ordinal 0 binds at 1. A null id leaves _id NULL,
            // and SQLite then picks the row id itself for an INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        // Always bound, widened from float to double; for example 12.5f is stored as 12.5.
        stmt.bindDouble(3, entity.getAmount());

        String validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindString(4, validFrom);
        }

        String validTo = entity.getValidTo();
        if (validTo != null) {
            stmt.bindString(5, validTo);
        }
        // true binds 1 and false binds 0, matching the NOT NULL integer column.
        stmt.bindLong(6, entity.isValid() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code works when they
        // follow another table's columns. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Coupon readEntity(Cursor cursor, int offset) {
        Coupon entity = new Coupon();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Coupon entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // The stored REAL is narrowed back to float.
        entity.setAmount(cursor.getFloat(offset + 2));
        entity.setValidFrom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValidTo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero stored value reads as true, not just 1.
        entity.setValid(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Coupon entity, long rowId) {
        // rowId is SQLite's id for the new row, which is the _id value for an INTEGER PRIMARY KEY,
        // so the coupon now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Coupon entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
