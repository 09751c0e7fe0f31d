/*
 * Maps MasBeacon objects to rows of the SQLite table MAS_BEACON for greenDAO's AbstractDao, keyed
 * by the numeric beaconId. Four places must list the nine columns in one order: the Properties
 * ordinals, the createTable column order, the 1-based bind indices and the cursor offsets.
 * beaconId, majorValue and minorValue back primitive fields and are always written. The string
 * fields and locationId become NULL when they are null. Because the key is the SQLite rowid, an
 * insert hands the id back through updateKeyAfterInsert.
 */
package com.dalsaren.humanos.databases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAS_BEACON".
*/
public class MasBeaconDao extends AbstractDao<MasBeacon, Long> {

    public static final String TABLENAME = "MAS_BEACON";

    /**
     * Properties of entity MasBeacon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark beaconId as the key; every ordinal is the cursor offset
         * in readEntity and one less than the bind index in bindValues.
         */
        public final static Property BeaconId = new Property(0, long.class, "beaconId", true, "BEACON_ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property MajorValue = new Property(2, int.class, "majorValue", false, "MAJOR_VALUE");
        public final static Property MinorValue = new Property(3, int.class, "minorValue", false, "MINOR_VALUE");
        /**
         * The only boxed number among the columns, so LOCATION_ID is the only INTEGER column here
         * that may hold NULL.
         */
        public final static Property LocationId = new Property(4, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property BeaconName = new Property(5, String.class, "beaconName", false, "BEACON_NAME");
        public final static Property IsActive = new Property(6, String.class, "isActive", false, "IS_ACTIVE");
        public final static Property Param1 = new Property(7, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(8, String.class, "param2", false, "PARAM2");
    }


    public MasBeaconDao(DaoConfig config) {
        super(config);
    }
    
    public MasBeaconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BEACON_ID declared as INTEGER PRIMARY KEY aliases the SQLite rowid; the major and minor
        // columns are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MAS_BEACON\" (" + //
                "\"BEACON_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: beaconId
                "\"UUID\" TEXT," + // 1: uuid
                "\"MAJOR_VALUE\" INTEGER NOT NULL ," + // 2: majorValue
                "\"MINOR_VALUE\" INTEGER NOT NULL ," + // 3: minorValue
                "\"LOCATION_ID\" INTEGER," + // 4: locationId
                "\"BEACON_NAME\" TEXT," + // 5: beaconName
                "\"IS_ACTIVE\" TEXT," + // 6: isActive
                "\"PARAM1\" TEXT," + // 7: param1
                "\"PARAM2\" TEXT);"); // 8: param2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAS_BEACON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MasBeacon entity) {
        // Clearing first stops a column skipped below for a null value from keeping the previous
        // beacon's value on the reused statement.
        stmt.clearBindings();
        // beaconId is a primitive long and is always bound, so a beacon whose id was never set is
        // written with id 0.
        stmt.bindLong(1, entity.getBeaconId());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // The major and minor values are bound without checks because they are primitive ints.
        stmt.bindLong(3, entity.getMajorValue());
        stmt.bindLong(4, entity.getMinorValue());
 
        Long locationId = entity.getLocationId();
        // A null locationId is skipped, so after clearBindings the column goes in as NULL instead
        // of 0.
        if (locationId != null) {
            stmt.bindLong(5, locationId);
        }
 
        String beaconName = entity.getBeaconName();
        if (beaconName != null) {
            stmt.bindString(6, beaconName);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(7, isActive);
        }
 
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(8, param1);
        }
 
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(9, param2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MasBeacon entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // the two bodies must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBeaconId());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getMajorValue());
        stmt.bindLong(4, entity.getMinorValue());
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(5, locationId);
        }
 
        String beaconName = entity.getBeaconName();
        if (beaconName != null) {
            stmt.bindString(6, beaconName);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(7, isActive);
        }
 
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(8, param1);
        }
 
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(9, param2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong and no isNull check, which the NOT NULL primary key column
        // allows.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MasBeacon readEntity(Cursor cursor, int offset) {
        // locationId is checked with isNull before getLong because getLong would return a number
        // for NULL and lose the null; the NOT NULL columns are read directly.
        MasBeacon entity = new MasBeacon( //
            cursor.getLong(offset + 0), // beaconId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getInt(offset + 2), // majorValue
            cursor.getInt(offset + 3), // minorValue
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // locationId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // beaconName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isActive
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // param1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // param2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MasBeacon entity, int offset) {
        // Fills an existing instance in place, in the same column order as the readEntity that
        // builds a new object.
        entity.setBeaconId(cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMajorValue(cursor.getInt(offset + 2));
        entity.setMinorValue(cursor.getInt(offset + 3));
        entity.setLocationId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setBeaconName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsActive(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParam1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParam2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MasBeacon entity, long rowId) {
        // Because BEACON_ID is the rowid, the rowId returned by the insert is the beacon's id, and
        // it is copied onto the entity. Example: inserting a beacon with beaconId 7 returns rowId
        // 7, and beaconId stays 7.
        entity.setBeaconId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MasBeacon entity) {
        // Autoboxes the primitive beaconId, so only a null entity yields a null key.
        if(entity != null) {
            return entity.getBeaconId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MasBeacon entity) {
        // Always throws UnsupportedOperationException, so any base-class path that calls hasKey
        // fails for MasBeacon.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls on rows that already exist.
        return true;
    }
    
}
