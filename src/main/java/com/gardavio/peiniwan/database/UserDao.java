/*
 * Maps UserProfile objects to rows of the USER_PROFILE table for greenDAO's AbstractDao. Each
 * field has one fixed position: Properties gives it ordinal n, createTable puts it as column n,
 * bindValues writes it to statement parameter n+1 and readEntity reads it from cursor column
 * offset+n. Adding or moving a field therefore means changing all four places together. Booleans
 * are stored as the integers 1 and 0 and the float distance in a REAL column. The key is the row
 * id, which is written back into the entity after an insert.
 */
package com.gardavio.peiniwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_PROFILE".
 */
public class UserDao extends AbstractDao<UserProfile, Long> {

    /**
     * Table name used by the query builder; createTable and dropTable spell it out again in their
     * SQL, so a rename must change all three.
     */
    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 21 with no gaps and must follow the column order of createTable;
         * only Id is marked as the primary key, on column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property Hometown = new Property(4, String.class, "hometown", false, "HOMETOWN");
        public final static Property Online = new Property(5, Boolean.class, "online", false, "ONLINE");
        public final static Property ChatUsername = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Occupation = new Property(7, String.class, "occupation", false, "OCCUPATION");
        public final static Property Hobbies = new Property(8, String.class, "hobbies", false, "HOBBIES");
        public final static Property Education = new Property(9, String.class, "education", false, "EDUCATION");
        public final static Property Bio = new Property(10, String.class, "bio", false, "BIO");
        public final static Property Location = new Property(11, String.class, "location", false, "LOCATION");
        public final static Property Marriage = new Property(12, String.class, "marriage", false, "MARRIAGE");
        public final static Property Income = new Property(13, String.class, "income", false, "INCOME");
        public final static Property Smoking = new Property(14, String.class, "smoking", false, "SMOKING");
        public final static Property Tags = new Property(15, String.class, "tags", false, "TAGS");
        public final static Property Drinking = new Property(16, String.class, "drinking", false, "DRINKING");
        public final static Property Pets = new Property(17, String.class, "pets", false, "PETS");
        public final static Property IdealType = new Property(18, String.class, "idealType", false, "IDEAL_TYPE");
        public final static Property Phone = new Property(19, String.class, "phone", false, "PHONE");
        public final static Property Distance = new Property(20, Float.class, "distance", false, "DISTANCE");
        public final static Property Vip = new Property(21, Boolean.class, "vip", false, "VIP");
    }

    /**
     * Built with the table's DaoConfig and the session that owns this DAO; both are passed
     * straight to AbstractDao.
     */
    public UserDao(DaoConfig config, PeiniwanDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite makes it the row id: a row
        // inserted with a null id gets a new one, and an id freed by a delete may be given out
        // again. No column is NOT NULL, so any field may be stored as null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"CITY\" TEXT," + // 3: city
                "\"HOMETOWN\" TEXT," + // 4: hometown
                "\"ONLINE\" INTEGER," + // 5: online
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"OCCUPATION\" TEXT," + // 7: occupation
                "\"HOBBIES\" TEXT," + // 8: hobbies
                "\"EDUCATION\" TEXT," + // 9: education
                "\"BIO\" TEXT," + // 10: bio
                "\"LOCATION\" TEXT," + // 11: location
                "\"MARRIAGE\" TEXT," + // 12: marriage
                "\"INCOME\" TEXT," + // 13: income
                "\"SMOKING\" TEXT," + // 14: smoking
                "\"TAGS\" TEXT," + // 15: tags
                "\"DRINKING\" TEXT," + // 16: drinking
                "\"PETS\" TEXT," + // 17: pets
                "\"IDEAL_TYPE\" TEXT," + // 18: idealType
                "\"PHONE\" TEXT," + // 19: phone
                "\"DISTANCE\" REAL," + // 20: distance
                "\"VIP\" INTEGER);"); // 21: vip
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // The statement can be reused for many entities, so old bindings are cleared first; a
        // field skipped below for being null then stays NULL in SQL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        // Statement parameters are numbered from 1, so each field binds at its ordinal plus one:
        // id at 1, nickname at 2, and so on up to vip at 22.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }

        String hometown = entity.getHometown();
        if (hometown != null) {
            stmt.bindString(5, hometown);
        }

        Boolean online = entity.getOnline();
        if (online != null) {
            // Booleans are stored as 1 for true and 0 for false; null stays NULL, so the column
            // has three states.
            stmt.bindLong(6, online ? 1L : 0L);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(8, occupation);
        }

        String hobbies = entity.getHobbies();
        if (hobbies != null) {
            stmt.bindString(9, hobbies);
        }

        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(10, education);
        }

        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(11, bio);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(12, location);
        }

        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(13, marriage);
        }

        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(14, income);
        }

        String smoking = entity.getSmoking();
        if (smoking != null) {
            stmt.bindString(15, smoking);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(16, tags);
        }

        String drinking = entity.getDrinking();
        if (drinking != null) {
            stmt.bindString(17, drinking);
        }

        String pets = entity.getPets();
        if (pets != null) {
            stmt.bindString(18, pets);
        }

        String idealType = entity.getIdealType();
        if (idealType != null) {
            stmt.bindString(19, idealType);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(20, phone);
        }

        Float distance = entity.getDistance();
        if (distance != null) {
            // The Float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat, so a value such as 2.5 comes back unchanged.
            stmt.bindDouble(21, distance);
        }

        Boolean vip = entity.getVip();
        if (vip != null) {
            stmt.bindLong(22, vip ? 1L : 0L);
        }
    }

    /**
     * Reads only the key column, which comes first at offset; a NULL _id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Makes an empty entity and fills it through the three-argument readEntity, so both ways of
     * reading share one column mapping.
     */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        UserProfile entity = new UserProfile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Field n is read from column offset + n, so the entity can start further along a wider row;
     * with offset 3, for example, nickname comes from column 4. Every column is checked with
     * isNull first, so NULL becomes null rather than a default such as 0 or false.
     */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHometown(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value counts as true, so a stored 2 reads back as true just like 1.
        entity.setOnline(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOccupation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHobbies(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEducation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBio(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMarriage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIncome(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSmoking(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTags(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDrinking(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPets(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIdealType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPhone(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDistance(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setVip(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
    }

    /**
     * After an insert, the new row id is written into the entity and returned as its key, so an
     * entity inserted with a null id holds its id afterwards.
     */
    @Override
    protected Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(UserProfile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
