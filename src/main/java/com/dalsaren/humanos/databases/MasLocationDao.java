/*
 * Maps MasLocation objects to the MAS_LOCATION SQLite table for greenDAO, with LOCATION_ID as the
 * long primary key. createTable and dropTable manage the schema. The two bindValues methods copy
 * an entity into a statement's 1-based parameters for inserts and updates, and the two readEntity
 * methods copy a cursor row back from a given column offset. These methods and the Properties
 * ordinals all depend on one fixed column order, so adding or moving a column means changing all
 * of them together. After an insert, updateKeyAfterInsert writes the SQLite row id back into the
 * entity.
 */
package com.dalsaren.humanos.databases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MasLocationDao extends AbstractDao<MasLocation, Long> {

    public static final String TABLENAME = "MAS_LOCATION";

    /**
     * Column metadata for greenDAO queries. Each ordinal is the column's position: it is the index
     * readEntity adds to its offset and one less than the bind index in bindValues. The boolean
     * marks the primary key and is true only for LocationId.
     */
    public static class Properties {
        public static final Property LocationId = new Property(0, long.class, "locationId", true, "LOCATION_ID");
        public static final Property LocationText = new Property(1, String.class, "locationText", false, "LOCATION_TEXT");
        public static final Property IsActive = new Property(2, String.class, "isActive", false, "IS_ACTIVE");
        public static final Property Latitude = new Property(3, String.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(4, String.class, "longitude", false, "LONGITUDE");
        public static final Property LocationType = new Property(5, int.class, "locationType", false, "LOCATION_TYPE");
        public static final Property IsUsedForClockCheck = new Property(6, String.class, "isUsedForClockCheck", false, "IS_USED_FOR_CLOCK_CHECK");
        public static final Property IsUsedForJobClockCheck = new Property(7, String.class, "isUsedForJobClockCheck", false, "IS_USED_FOR_JOB_CLOCK_CHECK");
        public static final Property OwnerId = new Property(8, Long.class, "ownerId", false, "OWNER_ID");
        public static final Property QRCodeName = new Property(9, String.class, "QRCodeName", false, "QRCODE_NAME");
        public static final Property QRCodeText = new Property(10, String.class, "QRCodeText", false, "QRCODE_TEXT");
        public static final Property QRCodeOption = new Property(11, Integer.class, "QRCodeOption", false, "QRCODE_OPTION");
        public static final Property ValidDistance = new Property(12, Integer.class, "ValidDistance", false, "VALID_DISTANCE");
    }


    public MasLocationDao(DaoConfig config) {
        super(config);
    }

    public MasLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table from literal SQL. With ifNotExists the statement gains IF NOT EXISTS, so
     * running it on an existing table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCATION_TEXT and LOCATION_TYPE are NOT NULL, matching the two values bindValues binds
        // without null checks. LOCATION_ID is INTEGER PRIMARY KEY, which in SQLite makes it the
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MAS_LOCATION\" (" +
                "\"LOCATION_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," +
                "\"LOCATION_TEXT\" TEXT NOT NULL ," +
                "\"IS_ACTIVE\" TEXT," +
                "\"LATITUDE\" TEXT," +
                "\"LONGITUDE\" TEXT," +
                "\"LOCATION_TYPE\" INTEGER NOT NULL ," +
                "\"IS_USED_FOR_CLOCK_CHECK\" TEXT," +
                "\"IS_USED_FOR_JOB_CLOCK_CHECK\" TEXT," +
                "\"OWNER_ID\" INTEGER," +
                "\"QRCODE_NAME\" TEXT," +
                "\"QRCODE_TEXT\" TEXT," +
                "\"QRCODE_OPTION\" INTEGER," +
                "\"VALID_DISTANCE\" INTEGER);");
    }

    /**
     * With ifExists, dropping a table that is not there is not an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAS_LOCATION\"";
        db.execSQL(sql);
    }

    /**
     * Binding for greenDAO's Database abstraction. The SQLiteStatement overload below maps the
     * same fields to the same indexes, so the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MasLocation entity) {
        // Clearing comes first because optional fields are bound only when non-null, and an
        // unbound parameter reads as NULL. Without this step a reused statement would keep the
        // previous entity's value: a row with latitude "1.2" followed by one with null latitude
        // would store "1.2" twice.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLocationId());
        // Bound without a null check, so locationText must be set before an insert or update; the
        // column also rejects NULL.
        stmt.bindString(2, entity.getLocationText());

        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(3, isActive);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
        // The primitive locationType is always bound, widened to long by bindLong.
        stmt.bindLong(6, entity.getLocationType());

        String isUsedForClockCheck = entity.getIsUsedForClockCheck();
        if (isUsedForClockCheck != null) {
            stmt.bindString(7, isUsedForClockCheck);
        }

        String isUsedForJobClockCheck = entity.getIsUsedForJobClockCheck();
        if (isUsedForJobClockCheck != null) {
            stmt.bindString(8, isUsedForJobClockCheck);
        }

        // Optional values follow one pattern: bind when non-null, otherwise leave the slot unbound
        // so it stays NULL.
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(9, ownerId);
        }

        String QRCodeName = entity.getQRCodeName();
        if (QRCodeName != null) {
            stmt.bindString(10, QRCodeName);
        }

        String QRCodeText = entity.getQRCodeText();
        if (QRCodeText != null) {
            stmt.bindString(11, QRCodeText);
        }


        // Integer values go through bindLong, widened to long, and are stored as SQLite INTEGER.
        Integer QRCodeOption = entity.getQRCodeOption();
        if (QRCodeOption != null) {
            stmt.bindLong(12, QRCodeOption);
        }

        Integer ValidDistance = entity.getValidDistance();
        if (ValidDistance != null) {
            stmt.bindLong(13, ValidDistance);
        }
    }

    /**
     * Same mapping for the platform SQLiteStatement type; index order and null handling must match
     * the Database overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MasLocation entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLocationId());
        stmt.bindString(2, entity.getLocationText());

        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(3, isActive);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
        stmt.bindLong(6, entity.getLocationType());

        String isUsedForClockCheck = entity.getIsUsedForClockCheck();
        if (isUsedForClockCheck != null) {
            stmt.bindString(7, isUsedForClockCheck);
        }

        String isUsedForJobClockCheck = entity.getIsUsedForJobClockCheck();
        if (isUsedForJobClockCheck != null) {
            stmt.bindString(8, isUsedForJobClockCheck);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(9, ownerId);
        }

        String QRCodeName = entity.getQRCodeName();
        if (QRCodeName != null) {
            stmt.bindString(10, QRCodeName);
        }

        String QRCodeText = entity.getQRCodeText();
        if (QRCodeText != null) {
            stmt.bindString(11, QRCodeText);
        }


        Integer QRCodeOption = entity.getQRCodeOption();
        if (QRCodeOption != null) {
            stmt.bindLong(12, QRCodeOption);
        }

        Integer ValidDistance = entity.getValidDistance();
        if (ValidDistance != null) {
            stmt.bindLong(13, ValidDistance);
        }

    }

    /**
     * The key is the first of this entity's columns, so it sits at offset itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row whose columns begin at offset, which lets them start
     * anywhere in a wider cursor.
     */
    @Override
    public MasLocation readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong, getInt and the other
        // getters return primitives and cannot give null. LOCATION_ID, LOCATION_TEXT and
        // LOCATION_TYPE are read directly since their columns are NOT NULL.
        MasLocation entity = new MasLocation(
                cursor.getLong(offset + 0), // locationId
                cursor.getString(offset + 1), // locationText
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isActive
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latitude
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // longitude
                cursor.getInt(offset + 5), // locationType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isUsedForClockCheck
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isUsedForJobClockCheck
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // ownerId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // QRCodeName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12)
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same offsets as the constructor form. It
     * never touches distance, so that field keeps whatever value the entity already had.
     */
    @Override
    public void readEntity(Cursor cursor, MasLocation entity, int offset) {
        entity.setLocationId(cursor.getLong(offset + 0));
        entity.setLocationText(cursor.getString(offset + 1));
        entity.setIsActive(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocationType(cursor.getInt(offset + 5));
        entity.setIsUsedForClockCheck(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsUsedForJobClockCheck(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOwnerId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setQRCodeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQRCodeText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQRCodeOption(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setValidDistance(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    /**
     * Writes the row id from SQLite into locationId. Because LOCATION_ID is the INTEGER PRIMARY
     * KEY and is always bound, the two match: inserting an entity with id 57 returns row id 57,
     * which is written back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(MasLocation entity, long rowId) {
        entity.setLocationId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity; otherwise it returns the primitive id, which is 0 if
     * never set.
     */
    @Override
    public Long getKey(MasLocation entity) {
        if (entity != null) {
            return entity.getLocationId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call; a primitive long id has no null state that would show whether a key
     * was assigned.
     */
    @Override
    public boolean hasKey(MasLocation entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * true lets greenDAO refresh existing entity objects in place through the three-argument
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
