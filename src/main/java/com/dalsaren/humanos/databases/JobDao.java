/*
 * Maps Job objects to and from rows of the SQLite table JOB for the greenDAO AbstractDao base
 * class, keyed by the text column JOB_GUID. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's 38 fields into statement parameters 1 to 38. The two
 * readEntity methods build or refill an entity from cursor columns offset+0 to offset+37. Dates
 * are stored as epoch milliseconds in INTEGER columns, and a Java null becomes SQL NULL because
 * its parameter is left unbound. The Properties ordinals, the CREATE TABLE column order, the bind
 * indices and the cursor offsets all follow one sequence, so any column change must be made in
 * every one of them.
 */
package com.dalsaren.humanos.databases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOB".
 */
public class JobDao extends AbstractDao<Job, String> {

    /**
     * The table name as a constant; createTable and dropTable write "JOB" into their SQL literals
     * separately, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "JOB";

    /**
     * Properties of entity Job.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and a column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index used in bindValues. JobGuid at ordinal 0 is the only property flagged as
         * primary key, matching the TEXT PRIMARY KEY column.
         */
        public final static Property JobGuid = new Property(0, String.class, "jobGuid", true, "JOB_GUID");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property JobDetail = new Property(2, String.class, "jobDetail", false, "JOB_DETAIL");
        /**
         * UserId uses primitive long.class, matching the USER_ID NOT NULL column, so bindValues
         * and readEntity handle it with no null check.
         */
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        /**
         * OnDate is a Date held in a NOT NULL INTEGER column as milliseconds since the epoch, so
         * unlike the other Date properties it is never skipped when binding or turned into null
         * when reading.
         */
        public final static Property OnDate = new Property(4, Date.class, "onDate", false, "ON_DATE");
        public final static Property JobCode = new Property(5, String.class, "jobCode", false, "JOB_CODE");
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
        public final static Property LocationId = new Property(8, Long.class, "locationId", false, "LOCATION_ID");
        /**
         * Distance is an Integer stored in an INTEGER column; it is widened to long when bound and
         * read back with getInt.
         */
        public final static Property Distance = new Property(9, Integer.class, "distance", false, "DISTANCE");
        public final static Property StartTime = new Property(10, Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, Date.class, "endTime", false, "END_TIME");
        /**
         * TotalHour is the only REAL column, written with bindDouble and read with getDouble.
         */
        public final static Property TotalHour = new Property(12, Double.class, "totalHour", false, "TOTAL_HOUR");
        /**
         * JobStatus uses primitive int.class and a NOT NULL column, so it is always bound and read
         * without an isNull check.
         */
        public final static Property JobStatus = new Property(13, int.class, "jobStatus", false, "JOB_STATUS");
        public final static Property Note = new Property(14, String.class, "note", false, "NOTE");
        public final static Property ApproveUserId = new Property(15, Long.class, "approveUserId", false, "APPROVE_USER_ID");
        public final static Property ApproveTime = new Property(16, Date.class, "approveTime", false, "APPROVE_TIME");
        public final static Property ClientCreateTime = new Property(17, Date.class, "clientCreateTime", false, "CLIENT_CREATE_TIME");
        /**
         * IsDeleted is a String in a TEXT column, so the code stores and reads it as text, not as
         * a boolean or number.
         */
        public final static Property IsDeleted = new Property(18, String.class, "isDeleted", false, "IS_DELETED");
        public final static Property TaskId = new Property(19, Long.class, "taskId", false, "TASK_ID");
        public final static Property SourceType = new Property(20, Integer.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property CheckInTime = new Property(21, Date.class, "checkInTime", false, "CHECK_IN_TIME");
        public final static Property CheckInLocationId = new Property(22, Long.class, "checkInLocationId", false, "CHECK_IN_LOCATION_ID");
        public final static Property CheckInLatitude = new Property(23, String.class, "checkInLatitude", false, "CHECK_IN_LATITUDE");
        public final static Property CheckInLongitude = new Property(24, String.class, "checkInLongitude", false, "CHECK_IN_LONGITUDE");
        public final static Property CheckInDistance = new Property(25, Integer.class, "checkInDistance", false, "CHECK_IN_DISTANCE");
        public final static Property CheckOutTime = new Property(26, Date.class, "checkOutTime", false, "CHECK_OUT_TIME");
        public final static Property CheckOutLocationId = new Property(27, Long.class, "checkOutLocationId", false, "CHECK_OUT_LOCATION_ID");
        public final static Property CheckOutLatitude = new Property(28, String.class, "checkOutLatitude", false, "CHECK_OUT_LATITUDE");
        public final static Property CheckOutLongitude = new Property(29, String.class, "checkOutLongitude", false, "CHECK_OUT_LONGITUDE");
        public final static Property CheckOutDistance = new Property(30, Integer.class, "checkOutDistance", false, "CHECK_OUT_DISTANCE");
        public final static Property JobDoneTime = new Property(31, Date.class, "jobDoneTime", false, "JOB_DONE_TIME");
        public final static Property SubID = new Property(32, Long.class, "SubID", false, "SUB_ID");
        /**
         * JobID maps to column JOB_ID, a nullable INTEGER that is separate from the JOB_GUID
         * primary key; nothing in this code links the two.
         */
        public final static Property JobID = new Property(33, Long.class, "JobID", false, "JOB_ID");
        public final static Property DepartmentID = new Property(34, Long.class, "DepartmentID", false, "DEPARTMENT_ID");
        public final static Property CheckInBeaconID = new Property(35, Long.class, "checkInBeaconID", false, "CHECK_IN_BEACON_ID");
        public final static Property CheckOutBeaconID = new Property(36, Long.class, "checkOutBeaconID", false, "CHECK_OUT_BEACON_ID");
        public final static Property DepartmentName = new Property(37, String.class, "departmentName", false, "DEPARTMENT_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public JobDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the config and the owning DaoSession to AbstractDao.
     */
    public JobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed: with ifNotExists true the statement begins
        // CREATE TABLE IF NOT EXISTS "JOB", and with false it begins CREATE TABLE "JOB".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order, 0 to 37. Only JOB_GUID, USER_ID,
        // ON_DATE and JOB_STATUS are NOT NULL, and bindValues and readEntity treat exactly those
        // four without null handling.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB\" (" +
                "\"JOB_GUID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: jobGuid
                "\"PROJECT_ID\" INTEGER," + // 1: projectId
                "\"JOB_DETAIL\" TEXT," + // 2: jobDetail
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"ON_DATE\" INTEGER NOT NULL ," + // 4: onDate
                "\"JOB_CODE\" TEXT," + // 5: jobCode
                "\"LATITUDE\" TEXT," + // 6: latitude
                "\"LONGITUDE\" TEXT," + // 7: longitude
                "\"LOCATION_ID\" INTEGER," + // 8: locationId
                "\"DISTANCE\" INTEGER," + // 9: distance
                "\"START_TIME\" INTEGER," + // 10: startTime
                "\"END_TIME\" INTEGER," + // 11: endTime
                "\"TOTAL_HOUR\" REAL," + // 12: totalHour
                "\"JOB_STATUS\" INTEGER NOT NULL ," + // 13: jobStatus
                "\"NOTE\" TEXT," + // 14: note
                "\"APPROVE_USER_ID\" INTEGER," + // 15: approveUserId
                "\"APPROVE_TIME\" INTEGER," + // 16: approveTime
                "\"CLIENT_CREATE_TIME\" INTEGER," + // 17: clientCreateTime
                "\"IS_DELETED\" TEXT," + // 18: isDeleted
                "\"TASK_ID\" INTEGER," + // 19: taskId
                "\"SOURCE_TYPE\" INTEGER," + // 20: sourceType
                "\"CHECK_IN_TIME\" INTEGER," + // 21: checkInTime
                "\"CHECK_IN_LOCATION_ID\" INTEGER," + // 22: checkInLocationId
                "\"CHECK_IN_LATITUDE\" TEXT," + // 23: checkInLatitude
                "\"CHECK_IN_LONGITUDE\" TEXT," + // 24: checkInLongitude
                "\"CHECK_IN_DISTANCE\" INTEGER," + // 25: checkInDistance
                "\"CHECK_OUT_TIME\" INTEGER," + // 26: checkOutTime
                "\"CHECK_OUT_LOCATION_ID\" INTEGER," + // 27: checkOutLocationId
                "\"CHECK_OUT_LATITUDE\" TEXT," + // 28: checkOutLatitude
                "\"CHECK_OUT_LONGITUDE\" TEXT," + // 29: checkOutLongitude
                "\"CHECK_OUT_DISTANCE\" INTEGER," + // 30: checkOutDistance
                "\"JOB_DONE_TIME\" INTEGER," + // 31: jobDoneTime
                "\"SUB_ID\" INTEGER," + // 32: SubID
                "\"JOB_ID\" INTEGER," + // 33: JobID
                "\"DEPARTMENT_ID\" INTEGER," + // 34: DepartmentID
                "\"CHECK_IN_BEACON_ID\" INTEGER," + // 35: checkInBeaconID
                "\"CHECK_OUT_BEACON_ID\" INTEGER," + // 36: checkOutBeaconID
                "\"DEPARTMENT_NAME\" TEXT);"); // 37: departmentName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "JOB"; with false SQLite reports an
        // error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Job entity) {
        // A statement can be reused for several entities. Without clearing, any parameter skipped
        // below for a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // jobGuid is the key and is bound without a null check; parameter indices are 1-based, so
        // ordinal 0 goes to index 1.
        stmt.bindString(1, entity.getJobGuid());
 
        // Nullable fields follow one pattern: bind only when non-null, otherwise leave the cleared
        // parameter as SQL NULL.
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        String jobDetail = entity.getJobDetail();
        if (jobDetail != null) {
            stmt.bindString(3, jobDetail);
        }
        // userId is a primitive long and is always bound at index 4 (ordinal 3).
        stmt.bindLong(4, entity.getUserId());
        // The Date is dereferenced directly, so a null onDate throws NullPointerException here; a
        // Date of 86400000 ms is stored as the integer 86400000.
        stmt.bindLong(5, entity.getOnDate().getTime());
 
        String jobCode = entity.getJobCode();
        if (jobCode != null) {
            stmt.bindString(6, jobCode);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            // The Integer unboxes and widens to long, so a distance of 250 is stored as INTEGER
            // 250.
            stmt.bindLong(10, distance);
        }
 
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Each optional Date is stored as its millisecond value, matching the new Date(long)
            // used when reading it back.
            stmt.bindLong(11, startTime.getTime());
        }
 
        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(12, endTime.getTime());
        }
 
        Double totalHour = entity.getTotalHour();
        if (totalHour != null) {
            // totalHour is bound as a double, so 7.5 is stored as REAL 7.5.
            stmt.bindDouble(13, totalHour);
        }
        // jobStatus is a primitive int, widened to long and always bound.
        stmt.bindLong(14, entity.getJobStatus());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(15, note);
        }
 
        Long approveUserId = entity.getApproveUserId();
        if (approveUserId != null) {
            stmt.bindLong(16, approveUserId);
        }
 
        Date approveTime = entity.getApproveTime();
        if (approveTime != null) {
            stmt.bindLong(17, approveTime.getTime());
        }
 
        Date clientCreateTime = entity.getClientCreateTime();
        if (clientCreateTime != null) {
            stmt.bindLong(18, clientCreateTime.getTime());
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            // isDeleted is bound as text, keeping whatever string the entity holds.
            stmt.bindString(19, isDeleted);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(20, taskId);
        }
 
        Integer sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindLong(21, sourceType);
        }
 
        Date checkInTime = entity.getCheckInTime();
        if (checkInTime != null) {
            stmt.bindLong(22, checkInTime.getTime());
        }
 
        Long checkInLocationId = entity.getCheckInLocationId();
        if (checkInLocationId != null) {
            stmt.bindLong(23, checkInLocationId);
        }
 
        String checkInLatitude = entity.getCheckInLatitude();
        if (checkInLatitude != null) {
            stmt.bindString(24, checkInLatitude);
        }
 
        String checkInLongitude = entity.getCheckInLongitude();
        if (checkInLongitude != null) {
            stmt.bindString(25, checkInLongitude);
        }
 
        Integer checkInDistance = entity.getCheckInDistance();
        if (checkInDistance != null) {
            stmt.bindLong(26, checkInDistance);
        }
 
        Date checkOutTime = entity.getCheckOutTime();
        if (checkOutTime != null) {
            stmt.bindLong(27, checkOutTime.getTime());
        }
 
        Long checkOutLocationId = entity.getCheckOutLocationId();
        if (checkOutLocationId != null) {
            stmt.bindLong(28, checkOutLocationId);
        }
 
        String checkOutLatitude = entity.getCheckOutLatitude();
        if (checkOutLatitude != null) {
            stmt.bindString(29, checkOutLatitude);
        }
 
        String checkOutLongitude = entity.getCheckOutLongitude();
        if (checkOutLongitude != null) {
            stmt.bindString(30, checkOutLongitude);
        }
 
        Integer checkOutDistance = entity.getCheckOutDistance();
        if (checkOutDistance != null) {
            stmt.bindLong(31, checkOutDistance);
        }
 
        Date jobDoneTime = entity.getJobDoneTime();
        if (jobDoneTime != null) {
            // jobDoneTime follows the same millisecond encoding as the other optional Date fields.
            stmt.bindLong(32, jobDoneTime.getTime());
        }
 
        Long SubID = entity.getSubID();
        if (SubID != null) {
            stmt.bindLong(33, SubID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(34, JobID);
        }
 
        Long DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindLong(35, DepartmentID);
        }
 
        Long checkInBeaconID = entity.getCheckInBeaconID();
        if (checkInBeaconID != null) {
            stmt.bindLong(36, checkInBeaconID);
        }
 
        Long checkOutBeaconID = entity.getCheckOutBeaconID();
        if (checkOutBeaconID != null) {
            stmt.bindLong(37, checkOutBeaconID);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            // departmentName has ordinal 37 and is bound at index 38, the last of the 38
            // parameters.
            stmt.bindString(38, departmentName);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for an Android SQLiteStatement. The two
     * bodies must stay identical in index order and null handling, or rows written through the two
     * paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Job entity) {
        // Cleared for the same reason as in the other overload: stale values must not fill the
        // skipped nullable parameters.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getJobGuid());
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        String jobDetail = entity.getJobDetail();
        if (jobDetail != null) {
            stmt.bindString(3, jobDetail);
        }
        stmt.bindLong(4, entity.getUserId());
        // As in the other overload, a null onDate throws NullPointerException here instead of
        // being stored as NULL.
        stmt.bindLong(5, entity.getOnDate().getTime());
 
        String jobCode = entity.getJobCode();
        if (jobCode != null) {
            stmt.bindString(6, jobCode);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(10, distance);
        }
 
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime.getTime());
        }
 
        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(12, endTime.getTime());
        }
 
        Double totalHour = entity.getTotalHour();
        if (totalHour != null) {
            stmt.bindDouble(13, totalHour);
        }
        // jobStatus is always bound at index 14, matching its ordinal 13.
        stmt.bindLong(14, entity.getJobStatus());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(15, note);
        }
 
        Long approveUserId = entity.getApproveUserId();
        if (approveUserId != null) {
            stmt.bindLong(16, approveUserId);
        }
 
        Date approveTime = entity.getApproveTime();
        if (approveTime != null) {
            stmt.bindLong(17, approveTime.getTime());
        }
 
        Date clientCreateTime = entity.getClientCreateTime();
        if (clientCreateTime != null) {
            stmt.bindLong(18, clientCreateTime.getTime());
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(19, isDeleted);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(20, taskId);
        }
 
        Integer sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindLong(21, sourceType);
        }
 
        Date checkInTime = entity.getCheckInTime();
        if (checkInTime != null) {
            stmt.bindLong(22, checkInTime.getTime());
        }
 
        Long checkInLocationId = entity.getCheckInLocationId();
        if (checkInLocationId != null) {
            stmt.bindLong(23, checkInLocationId);
        }
 
        String checkInLatitude = entity.getCheckInLatitude();
        if (checkInLatitude != null) {
            stmt.bindString(24, checkInLatitude);
        }
 
        String checkInLongitude = entity.getCheckInLongitude();
        if (checkInLongitude != null) {
            stmt.bindString(25, checkInLongitude);
        }
 
        Integer checkInDistance = entity.getCheckInDistance();
        if (checkInDistance != null) {
            stmt.bindLong(26, checkInDistance);
        }
 
        Date checkOutTime = entity.getCheckOutTime();
        if (checkOutTime != null) {
            stmt.bindLong(27, checkOutTime.getTime());
        }
 
        Long checkOutLocationId = entity.getCheckOutLocationId();
        if (checkOutLocationId != null) {
            stmt.bindLong(28, checkOutLocationId);
        }
 
        String checkOutLatitude = entity.getCheckOutLatitude();
        if (checkOutLatitude != null) {
            stmt.bindString(29, checkOutLatitude);
        }
 
        String checkOutLongitude = entity.getCheckOutLongitude();
        if (checkOutLongitude != null) {
            stmt.bindString(30, checkOutLongitude);
        }
 
        Integer checkOutDistance = entity.getCheckOutDistance();
        if (checkOutDistance != null) {
            stmt.bindLong(31, checkOutDistance);
        }
 
        Date jobDoneTime = entity.getJobDoneTime();
        if (jobDoneTime != null) {
            stmt.bindLong(32, jobDoneTime.getTime());
        }
 
        Long SubID = entity.getSubID();
        if (SubID != null) {
            stmt.bindLong(33, SubID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(34, JobID);
        }
 
        Long DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindLong(35, DepartmentID);
        }
 
        Long checkInBeaconID = entity.getCheckInBeaconID();
        if (checkInBeaconID != null) {
            stmt.bindLong(36, checkInBeaconID);
        }
 
        Long checkOutBeaconID = entity.getCheckOutBeaconID();
        if (checkOutBeaconID != null) {
            stmt.bindLong(37, checkOutBeaconID);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            // Index 38 closes the parameter list; a new column would need index 39 here, in the
            // other overload and in the schema.
            stmt.bindString(38, departmentName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. With offset 0 that is column 0; with offset 5 it is column 5,
        // where this table's columns begin in a wider row.
        return cursor.getString(offset + 0); // jobGuid
    }    

    /** @inheritdoc */
    @Override
    public Job readEntity(Cursor cursor, int offset) {
        // Builds a new Job by passing all 38 columns to its constructor in ordinal order, so this
        // argument order must match that constructor's parameter list. Nullable columns are tested
        // with isNull first and become null; the four NOT NULL columns are read directly. With
        // offset 5, jobGuid comes from column 5 and departmentName from column 42.
        Job entity = new Job(
            cursor.getString(offset + 0), // jobGuid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jobDetail
            cursor.getLong(offset + 3), // userId
            new java.util.Date(cursor.getLong(offset + 4)), // onDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jobCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // locationId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // distance
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // startTime
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // endTime
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // totalHour
            cursor.getInt(offset + 13), // jobStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // note
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // approveUserId
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // approveTime
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // clientCreateTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isDeleted
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // taskId
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // sourceType
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // checkInTime
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // checkInLocationId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // checkInLatitude
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // checkInLongitude
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // checkInDistance
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // checkOutTime
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // checkOutLocationId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // checkOutLatitude
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // checkOutLongitude
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // checkOutDistance
            cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // jobDoneTime
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // SubID
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // JobID
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // DepartmentID
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // checkInBeaconID
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // checkOutBeaconID
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // departmentName
        );
        // The returned instance is freshly created, so each call produces a separate object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Job entity, int offset) {
        // Overwrites every field of an existing instance, including its key, using the same column
        // mapping as the constructor form above.
        entity.setJobGuid(cursor.getString(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJobDetail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // userId is read with no isNull check because USER_ID is NOT NULL.
        entity.setUserId(cursor.getLong(offset + 3));
        // onDate is rebuilt from stored milliseconds, so an integer 86400000 becomes new
        // Date(86400000).
        entity.setOnDate(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setJobCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocationId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // getInt returns a primitive int that is autoboxed when the column is not NULL.
        entity.setDistance(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setTotalHour(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        // jobStatus is read directly as an int, relying on the NOT NULL column.
        entity.setJobStatus(cursor.getInt(offset + 13));
        entity.setNote(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setApproveUserId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setApproveTime(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setClientCreateTime(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setIsDeleted(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTaskId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setSourceType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setCheckInTime(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setCheckInLocationId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setCheckInLatitude(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCheckInLongitude(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCheckInDistance(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCheckOutTime(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setCheckOutLocationId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setCheckOutLatitude(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCheckOutLongitude(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCheckOutDistance(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setJobDoneTime(cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)));
        entity.setSubID(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setJobID(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setDepartmentID(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setCheckInBeaconID(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setCheckOutBeaconID(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        // The last column, offset+37, completes the refill; any column appended to the schema
        // would need a matching setter call here.
        entity.setDepartmentName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Job entity, long rowId) {
        // rowId is ignored because the key is the text JOB_GUID, which the entity already carries
        // before insert, so the entity's own guid is returned unchanged.
        return entity.getJobGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Job entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getJobGuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that loaded entities can be refilled in place
        // through readEntity(cursor, entity, offset).
        return true;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Job entity) {
        // Throws on every call, so any base-class operation that depends on hasKey fails with
        // UnsupportedOperationException for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
