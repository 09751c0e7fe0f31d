/*
 * Maps RequestAttendance to the REQUEST_ATTENDANCE table for greenDAO's AbstractDao. The base
 * class calls bindValues to write an entity, readKey and readEntity to build or refresh one from a
 * cursor, and updateKeyAfterInsert to copy the row id back. The 24 columns are matched only by
 * position: the Properties ordinal, the order in createTable, the statement index minus one and
 * the cursor offset all name the same column. Dates travel as their millisecond value in INTEGER
 * columns. Nullable fields are bound only when set, while primitive fields are always bound.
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
 * DAO for table "REQUEST_ATTENDANCE".
*/
public class RequestAttendanceDao extends AbstractDao<RequestAttendance, Long> {

    /**
     * The same name is spelled out in the SQL of createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "REQUEST_ATTENDANCE";

    /**
     * Properties of entity RequestAttendance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true marks the key. Each statement binds a property
         * at ordinal plus one and reads it at offset plus ordinal. For example, Distance has
         * ordinal 13, binds at index 14 and reads from offset + 13. The last string is the column
         * name that QueryBuilder conditions use.
         */
        public final static Property RequestAttendanceId = new Property(0, long.class, "requestAttendanceId", true, "REQUEST_ATTENDANCE_ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Date properties correspond to INTEGER columns that hold milliseconds, not to a SQL date
         * type.
         */
        public final static Property OnDate = new Property(2, java.util.Date.class, "onDate", false, "ON_DATE");
        public final static Property ShiftNo = new Property(3, int.class, "shiftNo", false, "SHIFT_NO");
        public final static Property RequestType = new Property(4, int.class, "requestType", false, "REQUEST_TYPE");
        public final static Property RequestStatus = new Property(5, int.class, "requestStatus", false, "REQUEST_STATUS");
        public final static Property ClockTime = new Property(6, java.util.Date.class, "clockTime", false, "CLOCK_TIME");
        public final static Property ValidClockTime = new Property(7, java.util.Date.class, "validClockTime", false, "VALID_CLOCK_TIME");
        public final static Property ClockTimeStatus = new Property(8, int.class, "clockTimeStatus", false, "CLOCK_TIME_STATUS");
        public final static Property LocationIdentifyType = new Property(9, int.class, "locationIdentifyType", false, "LOCATION_IDENTIFY_TYPE");
        public final static Property Latitude = new Property(10, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(11, String.class, "longitude", false, "LONGITUDE");
        public final static Property LocationId = new Property(12, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property Distance = new Property(13, Integer.class, "distance", false, "DISTANCE");
        public final static Property BeaconId = new Property(14, Long.class, "beaconId", false, "BEACON_ID");
        public final static Property IsDeleted = new Property(15, String.class, "isDeleted", false, "IS_DELETED");
        public final static Property Note = new Property(16, String.class, "note", false, "NOTE");
        public final static Property RequestBy = new Property(17, Long.class, "requestBy", false, "REQUEST_BY");
        public final static Property RequestTime = new Property(18, java.util.Date.class, "requestTime", false, "REQUEST_TIME");
        public final static Property ApproveBy = new Property(19, Long.class, "approveBy", false, "APPROVE_BY");
        public final static Property ApproveTime = new Property(20, java.util.Date.class, "approveTime", false, "APPROVE_TIME");
        public final static Property ApproveNote = new Property(21, String.class, "approveNote", false, "APPROVE_NOTE");
        public final static Property UnusualClockType = new Property(22, int.class, "unusualClockType", false, "UNUSUAL_CLOCK_TYPE");
        public final static Property TimeAttendanceId = new Property(23, Long.class, "timeAttendanceId", false, "TIME_ATTENDANCE_ID");
    }


    /**
     * Builds the DAO from its config alone, without a DaoSession.
     */
    public RequestAttendanceDao(DaoConfig config) {
        super(config);
    }
    
    public RequestAttendanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, including its current column
        // set.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns; boxed and object fields map to nullable ones.
        // The column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"REQUEST_ATTENDANCE\" (" + //
                "\"REQUEST_ATTENDANCE_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: requestAttendanceId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ON_DATE\" INTEGER," + // 2: onDate
                "\"SHIFT_NO\" INTEGER NOT NULL ," + // 3: shiftNo
                "\"REQUEST_TYPE\" INTEGER NOT NULL ," + // 4: requestType
                "\"REQUEST_STATUS\" INTEGER NOT NULL ," + // 5: requestStatus
                "\"CLOCK_TIME\" INTEGER," + // 6: clockTime
                "\"VALID_CLOCK_TIME\" INTEGER," + // 7: validClockTime
                "\"CLOCK_TIME_STATUS\" INTEGER NOT NULL ," + // 8: clockTimeStatus
                "\"LOCATION_IDENTIFY_TYPE\" INTEGER NOT NULL ," + // 9: locationIdentifyType
                "\"LATITUDE\" TEXT," + // 10: latitude
                "\"LONGITUDE\" TEXT," + // 11: longitude
                "\"LOCATION_ID\" INTEGER," + // 12: locationId
                "\"DISTANCE\" INTEGER," + // 13: distance
                "\"BEACON_ID\" INTEGER," + // 14: beaconId
                "\"IS_DELETED\" TEXT," + // 15: isDeleted
                "\"NOTE\" TEXT," + // 16: note
                "\"REQUEST_BY\" INTEGER," + // 17: requestBy
                "\"REQUEST_TIME\" INTEGER," + // 18: requestTime
                "\"APPROVE_BY\" INTEGER," + // 19: approveBy
                "\"APPROVE_TIME\" INTEGER," + // 20: approveTime
                "\"APPROVE_NOTE\" TEXT," + // 21: approveNote
                "\"UNUSUAL_CLOCK_TYPE\" INTEGER NOT NULL ," + // 22: unusualClockType
                "\"TIME_ATTENDANCE_ID\" INTEGER);"); // 23: timeAttendanceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQUEST_ATTENDANCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RequestAttendance entity) {
        // Clearing first turns every index skipped below into NULL. Without it, a field left null
        // could keep the value bound for the previous entity on a reused statement.
        stmt.clearBindings();
        // The key and userId are always bound; as primitives they are 0 when never set.
        stmt.bindLong(1, entity.getRequestAttendanceId());
        stmt.bindLong(2, entity.getUserId());
 
        java.util.Date onDate = entity.getOnDate();
        if (onDate != null) {
            // Stored as getTime() milliseconds, so a Date of 1500 ms becomes 1500.
            stmt.bindLong(3, onDate.getTime());
        }
        // The int fields need no null check and are widened to long for bindLong.
        stmt.bindLong(4, entity.getShiftNo());
        stmt.bindLong(5, entity.getRequestType());
        stmt.bindLong(6, entity.getRequestStatus());
 
        java.util.Date clockTime = entity.getClockTime();
        if (clockTime != null) {
            stmt.bindLong(7, clockTime.getTime());
        }
 
        java.util.Date validClockTime = entity.getValidClockTime();
        if (validClockTime != null) {
            stmt.bindLong(8, validClockTime.getTime());
        }
        stmt.bindLong(9, entity.getClockTimeStatus());
        stmt.bindLong(10, entity.getLocationIdentifyType());
 
        // Text columns use bindString and are bound only when the value is non-null.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(13, locationId);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            // The Integer is unboxed and widened to long. No null check is needed inside this
            // branch.
            stmt.bindLong(14, distance);
        }
 
        Long beaconId = entity.getBeaconId();
        if (beaconId != null) {
            stmt.bindLong(15, beaconId);
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(16, isDeleted);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(17, note);
        }
 
        Long requestBy = entity.getRequestBy();
        if (requestBy != null) {
            stmt.bindLong(18, requestBy);
        }
 
        java.util.Date requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindLong(19, requestTime.getTime());
        }
 
        Long approveBy = entity.getApproveBy();
        if (approveBy != null) {
            stmt.bindLong(20, approveBy);
        }
 
        java.util.Date approveTime = entity.getApproveTime();
        if (approveTime != null) {
            stmt.bindLong(21, approveTime.getTime());
        }
 
        String approveNote = entity.getApproveNote();
        if (approveNote != null) {
            stmt.bindString(22, approveNote);
        }
        // The statement index is one above the ordinal: unusualClockType has ordinal 22 and binds
        // at 23.
        stmt.bindLong(23, entity.getUnusualClockType());
 
        Long timeAttendanceId = entity.getTimeAttendanceId();
        if (timeAttendanceId != null) {
            // The last index, 24, matches the 24 columns in createTable.
            stmt.bindLong(24, timeAttendanceId);
        }
    }

    /**
     * Performs the same binding sequence as the DatabaseStatement overload, for a raw Android
     * statement. Any column change must be made in both, so that either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RequestAttendance entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRequestAttendanceId());
        stmt.bindLong(2, entity.getUserId());
 
        java.util.Date onDate = entity.getOnDate();
        if (onDate != null) {
            stmt.bindLong(3, onDate.getTime());
        }
        stmt.bindLong(4, entity.getShiftNo());
        stmt.bindLong(5, entity.getRequestType());
        stmt.bindLong(6, entity.getRequestStatus());
 
        java.util.Date clockTime = entity.getClockTime();
        if (clockTime != null) {
            stmt.bindLong(7, clockTime.getTime());
        }
 
        java.util.Date validClockTime = entity.getValidClockTime();
        if (validClockTime != null) {
            stmt.bindLong(8, validClockTime.getTime());
        }
        stmt.bindLong(9, entity.getClockTimeStatus());
        stmt.bindLong(10, entity.getLocationIdentifyType());
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(13, locationId);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(14, distance);
        }
 
        Long beaconId = entity.getBeaconId();
        if (beaconId != null) {
            stmt.bindLong(15, beaconId);
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(16, isDeleted);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(17, note);
        }
 
        Long requestBy = entity.getRequestBy();
        if (requestBy != null) {
            stmt.bindLong(18, requestBy);
        }
 
        java.util.Date requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindLong(19, requestTime.getTime());
        }
 
        Long approveBy = entity.getApproveBy();
        if (approveBy != null) {
            stmt.bindLong(20, approveBy);
        }
 
        java.util.Date approveTime = entity.getApproveTime();
        if (approveTime != null) {
            stmt.bindLong(21, approveTime.getTime());
        }
 
        String approveNote = entity.getApproveNote();
        if (approveNote != null) {
            stmt.bindString(22, approveNote);
        }
        stmt.bindLong(23, entity.getUnusualClockType());
 
        Long timeAttendanceId = entity.getTimeAttendanceId();
        if (timeAttendanceId != null) {
            stmt.bindLong(24, timeAttendanceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, at offset itself.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public RequestAttendance readEntity(Cursor cursor, int offset) {
        // Columns are read in the full constructor's parameter order, starting at offset, so the
        // entity can begin partway through a wider row. With offset 5, the key comes from column 5
        // and timeAttendanceId from column 28. The isNull checks keep NULL values as null instead
        // of a number. Primitive columns are read without a check because createTable declares
        // them NOT NULL.
        RequestAttendance entity = new RequestAttendance( //
            cursor.getLong(offset + 0), // requestAttendanceId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // onDate
            cursor.getInt(offset + 3), // shiftNo
            cursor.getInt(offset + 4), // requestType
            cursor.getInt(offset + 5), // requestStatus
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // clockTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // validClockTime
            cursor.getInt(offset + 8), // clockTimeStatus
            cursor.getInt(offset + 9), // locationIdentifyType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // latitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // longitude
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // locationId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // distance
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // beaconId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isDeleted
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // note
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // requestBy
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // requestTime
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // approveBy
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // approveTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // approveNote
            cursor.getInt(offset + 22), // unusualClockType
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23) // timeAttendanceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RequestAttendance entity, int offset) {
        // Refreshes an existing instance through its setters with the same column mapping as the
        // constructor path. Every field is overwritten, the key included.
        entity.setRequestAttendanceId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setOnDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setShiftNo(cursor.getInt(offset + 3));
        entity.setRequestType(cursor.getInt(offset + 4));
        entity.setRequestStatus(cursor.getInt(offset + 5));
        entity.setClockTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setValidClockTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setClockTimeStatus(cursor.getInt(offset + 8));
        entity.setLocationIdentifyType(cursor.getInt(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocationId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDistance(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBeaconId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setIsDeleted(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRequestBy(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setRequestTime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setApproveBy(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setApproveTime(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setApproveNote(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUnusualClockType(cursor.getInt(offset + 22));
        entity.setTimeAttendanceId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RequestAttendance entity, long rowId) {
        // REQUEST_ATTENDANCE_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. Writing
        // rowId back therefore gives the entity the key that was bound at index 1.
        entity.setRequestAttendanceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RequestAttendance entity) {
        // A null entity yields null. A non-null one never does: an unset key comes back boxed as
        // 0.
        if(entity != null) {
            return entity.getRequestAttendanceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RequestAttendance entity) {
        // Always throws. A primitive key cannot show whether it was ever set, so callers must not
        // rely on this check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that rows of this entity may be updated as well as inserted
        // and read.
        return true;
    }
    
}
