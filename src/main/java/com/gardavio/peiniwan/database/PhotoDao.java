/*
 * Maps Photo to the PHOTO table through greenDAO. The static helpers create and drop the table,
 * and bindValues and readEntity move the four fields between an entity and a row in the column
 * order of Properties. Every column, the _id key included, may be NULL, so each field is checked
 * for null when it is bound and when it is read. After an insert, the row id SQLite assigns
 * becomes the entity's id.
 */
package com.gardavio.peiniwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PHOTO".
 */
public class PhotoDao extends AbstractDao<Photo, Long> {

    public static final String TABLENAME = "PHOTO";

    /**
     * Properties of entity Photo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column position; bind indexes are these plus one, and readEntity reads
         * at offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * These two constants are named in lower case, unlike Id and Path, and queries must use
         * them under these names.
         */
        public final static Property userId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property createdTime = new Property(3, String.class, "createdTime", false, "CREATED_TIME");
    }

    public PhotoDao(DaoConfig config, PeiniwanDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so a Photo with every field unset can still be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"CREATED_TIME\" TEXT);"); // 3: createdTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Photo entity) {
        // Clearing first makes a skipped null bind store NULL rather than the value left on the
        // reused statement by the previous photo.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns a new row id.
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            // A null time is stored as NULL; ordering by CREATED_TIME ascending then puts such
            // rows first, since SQLite sorts NULL before text.
            stmt.bindString(4, createdTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row; a NULL _id gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        Photo entity = new Photo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        // Every column is checked for NULL, so a missing value reads back as a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreatedTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Photo entity, long rowId) {
        // Copies the row id SQLite gave the insert into the entity, which equals _id for an
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Photo entity) {
        // Null for a null entity as well as for a photo not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
