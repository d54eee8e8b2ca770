/*
 * Maps Attachment entities to the GIFT table through greenDAO; the entity class name differs from
 * the table name. Statements are built with the static createTable and dropTable helpers, and
 * bindValues and readEntity copy the four fields to and from a row in the order set by Properties.
 * The _id column is the key: a row inserted without one gets SQLite's row id, which
 * updateKeyAfterInsert writes back into the entity.
 */
package com.gardavio.peiniwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GIFT".
 */
public class GiftDao extends AbstractDao<Attachment, Long> {

    public static final String TABLENAME = "GIFT";

    /**
     * Properties of entity Attachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the offsets in readEntity; the
         * bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Progress = new Property(3, float.class, "progress", false, "PROGRESS");
    }

    public GiftDao(DaoConfig config, PeiniwanDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes creating an already present table a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PATH\" TEXT," + // 2: path
                "\"PROGRESS\" REAL NOT NULL);"); // 3: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Attachment entity) {
        // Clearing first keeps a null title or path from inheriting a value bound for an earlier
        // entity on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // progress is a primitive float and always bound; an Attachment never given one stores 0.0
        // in the NOT NULL column.
        stmt.bindDouble(4, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; a NULL _id reads as
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Attachment readEntity(Cursor cursor, int offset) {
        Attachment entity = new Attachment();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Attachment entity, int offset) {
        // Each nullable column is checked before reading, so NULL becomes a null field rather than
        // 0 or an empty value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check is needed, since the column is NOT NULL.
        entity.setProgress(cursor.getFloat(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Attachment entity, long rowId) {
        // Gives the entity the id SQLite assigned on insert, so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Attachment entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
