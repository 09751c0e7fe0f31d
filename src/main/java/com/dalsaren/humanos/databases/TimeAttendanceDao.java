/*
 * Maps TimeAttendance objects to and from rows of the TIME_ATTENDANCE SQLite table by extending
 * greenDAO's AbstractDao, which calls the hooks below whenever it inserts, updates, loads or
 * refreshes an entity. Each of the 55 fields has one fixed slot that every part of the class
 * shares. Property ordinal n is parameter n+1 in both bindValues overloads and cursor column
 * offset+n in both readEntity overloads, and the trailing notes in createTable give each column's
 * ordinal. Dates travel as epoch milliseconds in INTEGER columns, null boxed values and strings
 * become SQL NULL, and the five primitive fields are always written. Adding, removing or
 * reordering a field therefore means editing Properties, createTable, both bindValues and both
 * readEntity bodies together, or values land in the wrong columns.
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
 * DAO for table "TIME_ATTENDANCE".
*/
public class TimeAttendanceDao extends AbstractDao<TimeAttendance, Long> {

    /**
     * Public name of the table. The SQL strings in createTable and dropTable spell the name out
     * again instead of reading this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "TIME_ATTENDANCE";

    /**
     * Properties of entity TimeAttendance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property whose fourth argument is true, which makes it the primary key. Ordinal
         * 0 ties it to bind parameter 1 and cursor column offset+0, and readKey and getKey both
         * depend on that position. Its type is primitive long, so every entity always carries some
         * key value and there is no state in which the key is missing.
         */
        public final static Property TimeAttendanceId = new Property(0, long.class, "timeAttendanceId", true, "TIME_ATTENDANCE_ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Date-typed properties like this one map to INTEGER columns holding milliseconds since
         * the epoch. Sorting rows by such a column therefore sorts them by time, and comparing two
         * stored values compares instants.
         */
        public final static Property OnDate = new Property(2, java.util.Date.class, "onDate", false, "ON_DATE");
        /**
         * Boxed types such as Integer and Long mark nullable fields. bindValues leaves them
         * unbound when they are null, and readEntity turns a NULL column back into null rather
         * than into 0.
         */
        public final static Property ShiftNo = new Property(3, Integer.class, "shiftNo", false, "SHIFT_NO");
        public final static Property ValidClockInTime = new Property(4, java.util.Date.class, "validClockInTime", false, "VALID_CLOCK_IN_TIME");
        public final static Property ValidClockOutTime = new Property(5, java.util.Date.class, "validClockOutTime", false, "VALID_CLOCK_OUT_TIME");
        public final static Property AttendanceStatus = new Property(6, Integer.class, "attendanceStatus", false, "ATTENDANCE_STATUS");
        public final static Property ClockInTime = new Property(7, java.util.Date.class, "clockInTime", false, "CLOCK_IN_TIME");
        public final static Property ClockInStatus = new Property(8, Integer.class, "clockInStatus", false, "CLOCK_IN_STATUS");
        public final static Property ClockInLocationId = new Property(9, Long.class, "clockInLocationId", false, "CLOCK_IN_LOCATION_ID");
        public final static Property ClockInLocationIdentifyType = new Property(10, Integer.class, "clockInLocationIdentifyType", false, "CLOCK_IN_LOCATION_IDENTIFY_TYPE");
        public final static Property ClockInLocationText = new Property(11, String.class, "clockInLocationText", false, "CLOCK_IN_LOCATION_TEXT");
        /**
         * Latitude and longitude are String fields in TEXT columns. This class never parses or
         * rounds them: bindString stores whatever text the entity holds, and getString returns it
         * unchanged.
         */
        public final static Property ClockInLatitude = new Property(12, String.class, "clockInLatitude", false, "CLOCK_IN_LATITUDE");
        public final static Property ClockInLongitude = new Property(13, String.class, "clockInLongitude", false, "CLOCK_IN_LONGITUDE");
        public final static Property ClockInDistance = new Property(14, Integer.class, "clockInDistance", false, "CLOCK_IN_DISTANCE");
        public final static Property ClockInBeaconId = new Property(15, Long.class, "clockInBeaconId", false, "CLOCK_IN_BEACON_ID");
        public final static Property UnusualClockInType = new Property(16, Integer.class, "unusualClockInType", false, "UNUSUAL_CLOCK_IN_TYPE");
        public final static Property UnusualClockInNote = new Property(17, String.class, "unusualClockInNote", false, "UNUSUAL_CLOCK_IN_NOTE");
        public final static Property ClockOutTime = new Property(18, java.util.Date.class, "clockOutTime", false, "CLOCK_OUT_TIME");
        public final static Property ClockOutStatus = new Property(19, Integer.class, "clockOutStatus", false, "CLOCK_OUT_STATUS");
        public final static Property ClockOutLocationId = new Property(20, Long.class, "clockOutLocationId", false, "CLOCK_OUT_LOCATION_ID");
        public final static Property ClockOutLocationIdentifyType = new Property(21, Integer.class, "clockOutLocationIdentifyType", false, "CLOCK_OUT_LOCATION_IDENTIFY_TYPE");
        public final static Property ClockOutLocationText = new Property(22, String.class, "clockOutLocationText", false, "CLOCK_OUT_LOCATION_TEXT");
        public final static Property ClockOutLatitude = new Property(23, String.class, "clockOutLatitude", false, "CLOCK_OUT_LATITUDE");
        public final static Property ClockOutLongitude = new Property(24, String.class, "clockOutLongitude", false, "CLOCK_OUT_LONGITUDE");
        public final static Property ClockOutDistance = new Property(25, Integer.class, "clockOutDistance", false, "CLOCK_OUT_DISTANCE");
        public final static Property ClockOutBeaconId = new Property(26, Long.class, "clockOutBeaconId", false, "CLOCK_OUT_BEACON_ID");
        public final static Property UnusualClockOutType = new Property(27, Integer.class, "unusualClockOutType", false, "UNUSUAL_CLOCK_OUT_TYPE");
        public final static Property UnusualClockOutNote = new Property(28, String.class, "unusualClockOutNote", false, "UNUSUAL_CLOCK_OUT_NOTE");
        public final static Property TimeBreakStart = new Property(29, java.util.Date.class, "timeBreakStart", false, "TIME_BREAK_START");
        public final static Property TimeBreakEnd = new Property(30, java.util.Date.class, "timeBreakEnd", false, "TIME_BREAK_END");
        public final static Property ValidBreakStart = new Property(31, java.util.Date.class, "validBreakStart", false, "VALID_BREAK_START");
        public final static Property ValidBreakEnd = new Property(32, java.util.Date.class, "validBreakEnd", false, "VALID_BREAK_END");
        public final static Property StartRestTimeCode = new Property(33, String.class, "startRestTimeCode", false, "START_REST_TIME_CODE");
        public final static Property EndRestTimeCode = new Property(34, String.class, "endRestTimeCode", false, "END_REST_TIME_CODE");
        /**
         * One of the five primitive-typed fields, together with timeAttendanceId, userId,
         * normalWorkingHour and otWorkingHour. Their columns are declared NOT NULL, and both bind
         * and read paths handle them without any null check.
         */
        public final static Property RestTimeConfig = new Property(35, int.class, "restTimeConfig", false, "REST_TIME_CONFIG");
        /**
         * A double maps to a REAL column through bindDouble and getDouble, so a value such as 7.5
         * is stored and read back as 7.5 with no scaling.
         */
        public final static Property NormalWorkingHour = new Property(36, double.class, "normalWorkingHour", false, "NORMAL_WORKING_HOUR");
        public final static Property OtWorkingHour = new Property(37, double.class, "otWorkingHour", false, "OT_WORKING_HOUR");
        public final static Property SubmitClockTimeType = new Property(38, Integer.class, "submitClockTimeType", false, "SUBMIT_CLOCK_TIME_TYPE");
        /**
         * The LOG_ block at ordinals 39–54 resembles the clock-in and clock-out blocks but has no
         * location-text, unusual-type or unusual-note fields. Its positions therefore do not line
         * up one for one with those blocks: logClockInLatitude is ordinal 43, right after
         * logClockInLocationIdentifyType.
         */
        public final static Property LogClockInTime = new Property(39, java.util.Date.class, "logClockInTime", false, "LOG_CLOCK_IN_TIME");
        public final static Property LogClockInStatus = new Property(40, Integer.class, "logClockInStatus", false, "LOG_CLOCK_IN_STATUS");
        public final static Property LogClockInLocationId = new Property(41, Long.class, "logClockInLocationId", false, "LOG_CLOCK_IN_LOCATION_ID");
        public final static Property LogClockInLocationIdentifyType = new Property(42, Integer.class, "logClockInLocationIdentifyType", false, "LOG_CLOCK_IN_LOCATION_IDENTIFY_TYPE");
        public final static Property LogClockInLatitude = new Property(43, String.class, "logClockInLatitude", false, "LOG_CLOCK_IN_LATITUDE");
        public final static Property LogClockInLongitude = new Property(44, String.class, "logClockInLongitude", false, "LOG_CLOCK_IN_LONGITUDE");
        public final static Property LogClockInDistance = new Property(45, Integer.class, "logClockInDistance", false, "LOG_CLOCK_IN_DISTANCE");
        public final static Property LogClockInBeaconId = new Property(46, Long.class, "logClockInBeaconId", false, "LOG_CLOCK_IN_BEACON_ID");
        public final static Property LogClockOutTime = new Property(47, java.util.Date.class, "logClockOutTime", false, "LOG_CLOCK_OUT_TIME");
        public final static Property LogClockOutStatus = new Property(48, Integer.class, "logClockOutStatus", false, "LOG_CLOCK_OUT_STATUS");
        public final static Property LogClockOutLocationId = new Property(49, Long.class, "logClockOutLocationId", false, "LOG_CLOCK_OUT_LOCATION_ID");
        public final static Property LogClockOutLocationIdentifyType = new Property(50, Integer.class, "logClockOutLocationIdentifyType", false, "LOG_CLOCK_OUT_LOCATION_IDENTIFY_TYPE");
        public final static Property LogClockOutLatitude = new Property(51, String.class, "logClockOutLatitude", false, "LOG_CLOCK_OUT_LATITUDE");
        public final static Property LogClockOutLongitude = new Property(52, String.class, "logClockOutLongitude", false, "LOG_CLOCK_OUT_LONGITUDE");
        public final static Property LogClockOutDistance = new Property(53, Integer.class, "logClockOutDistance", false, "LOG_CLOCK_OUT_DISTANCE");
        public final static Property LogClockOutBeaconId = new Property(54, Long.class, "logClockOutBeaconId", false, "LOG_CLOCK_OUT_BEACON_ID");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public TimeAttendanceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class along with the config.
     */
    public TimeAttendanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "TIME_ATTENDANCE" (...), so calling it again on an existing table does nothing. With
        // false, a second call makes execSQL throw because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in Property ordinal order, with the ordinal noted after each one.
        // For example, CLOCK_IN_TIME is the eighth column and carries ordinal 7.
        // TIME_ATTENDANCE_ID is declared INTEGER PRIMARY KEY, which makes it the table's rowid.
        // Only TIME_ATTENDANCE_ID, USER_ID, REST_TIME_CONFIG, NORMAL_WORKING_HOUR and
        // OT_WORKING_HOUR are NOT NULL; every other column accepts NULL, which matches the fields
        // that bindValues binds conditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_ATTENDANCE\" (" + //
                "\"TIME_ATTENDANCE_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: timeAttendanceId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ON_DATE\" INTEGER," + // 2: onDate
                "\"SHIFT_NO\" INTEGER," + // 3: shiftNo
                "\"VALID_CLOCK_IN_TIME\" INTEGER," + // 4: validClockInTime
                "\"VALID_CLOCK_OUT_TIME\" INTEGER," + // 5: validClockOutTime
                "\"ATTENDANCE_STATUS\" INTEGER," + // 6: attendanceStatus
                "\"CLOCK_IN_TIME\" INTEGER," + // 7: clockInTime
                "\"CLOCK_IN_STATUS\" INTEGER," + // 8: clockInStatus
                "\"CLOCK_IN_LOCATION_ID\" INTEGER," + // 9: clockInLocationId
                "\"CLOCK_IN_LOCATION_IDENTIFY_TYPE\" INTEGER," + // 10: clockInLocationIdentifyType
                "\"CLOCK_IN_LOCATION_TEXT\" TEXT," + // 11: clockInLocationText
                "\"CLOCK_IN_LATITUDE\" TEXT," + // 12: clockInLatitude
                "\"CLOCK_IN_LONGITUDE\" TEXT," + // 13: clockInLongitude
                "\"CLOCK_IN_DISTANCE\" INTEGER," + // 14: clockInDistance
                "\"CLOCK_IN_BEACON_ID\" INTEGER," + // 15: clockInBeaconId
                "\"UNUSUAL_CLOCK_IN_TYPE\" INTEGER," + // 16: unusualClockInType
                "\"UNUSUAL_CLOCK_IN_NOTE\" TEXT," + // 17: unusualClockInNote
                "\"CLOCK_OUT_TIME\" INTEGER," + // 18: clockOutTime
                "\"CLOCK_OUT_STATUS\" INTEGER," + // 19: clockOutStatus
                "\"CLOCK_OUT_LOCATION_ID\" INTEGER," + // 20: clockOutLocationId
                "\"CLOCK_OUT_LOCATION_IDENTIFY_TYPE\" INTEGER," + // 21: clockOutLocationIdentifyType
                "\"CLOCK_OUT_LOCATION_TEXT\" TEXT," + // 22: clockOutLocationText
                "\"CLOCK_OUT_LATITUDE\" TEXT," + // 23: clockOutLatitude
                "\"CLOCK_OUT_LONGITUDE\" TEXT," + // 24: clockOutLongitude
                "\"CLOCK_OUT_DISTANCE\" INTEGER," + // 25: clockOutDistance
                "\"CLOCK_OUT_BEACON_ID\" INTEGER," + // 26: clockOutBeaconId
                "\"UNUSUAL_CLOCK_OUT_TYPE\" INTEGER," + // 27: unusualClockOutType
                "\"UNUSUAL_CLOCK_OUT_NOTE\" TEXT," + // 28: unusualClockOutNote
                "\"TIME_BREAK_START\" INTEGER," + // 29: timeBreakStart
                "\"TIME_BREAK_END\" INTEGER," + // 30: timeBreakEnd
                "\"VALID_BREAK_START\" INTEGER," + // 31: validBreakStart
                "\"VALID_BREAK_END\" INTEGER," + // 32: validBreakEnd
                "\"START_REST_TIME_CODE\" TEXT," + // 33: startRestTimeCode
                "\"END_REST_TIME_CODE\" TEXT," + // 34: endRestTimeCode
                "\"REST_TIME_CONFIG\" INTEGER NOT NULL ," + // 35: restTimeConfig
                "\"NORMAL_WORKING_HOUR\" REAL NOT NULL ," + // 36: normalWorkingHour
                "\"OT_WORKING_HOUR\" REAL NOT NULL ," + // 37: otWorkingHour
                "\"SUBMIT_CLOCK_TIME_TYPE\" INTEGER," + // 38: submitClockTimeType
                "\"LOG_CLOCK_IN_TIME\" INTEGER," + // 39: logClockInTime
                "\"LOG_CLOCK_IN_STATUS\" INTEGER," + // 40: logClockInStatus
                "\"LOG_CLOCK_IN_LOCATION_ID\" INTEGER," + // 41: logClockInLocationId
                "\"LOG_CLOCK_IN_LOCATION_IDENTIFY_TYPE\" INTEGER," + // 42: logClockInLocationIdentifyType
                "\"LOG_CLOCK_IN_LATITUDE\" TEXT," + // 43: logClockInLatitude
                "\"LOG_CLOCK_IN_LONGITUDE\" TEXT," + // 44: logClockInLongitude
                "\"LOG_CLOCK_IN_DISTANCE\" INTEGER," + // 45: logClockInDistance
                "\"LOG_CLOCK_IN_BEACON_ID\" INTEGER," + // 46: logClockInBeaconId
                "\"LOG_CLOCK_OUT_TIME\" INTEGER," + // 47: logClockOutTime
                "\"LOG_CLOCK_OUT_STATUS\" INTEGER," + // 48: logClockOutStatus
                "\"LOG_CLOCK_OUT_LOCATION_ID\" INTEGER," + // 49: logClockOutLocationId
                "\"LOG_CLOCK_OUT_LOCATION_IDENTIFY_TYPE\" INTEGER," + // 50: logClockOutLocationIdentifyType
                "\"LOG_CLOCK_OUT_LATITUDE\" TEXT," + // 51: logClockOutLatitude
                "\"LOG_CLOCK_OUT_LONGITUDE\" TEXT," + // 52: logClockOutLongitude
                "\"LOG_CLOCK_OUT_DISTANCE\" INTEGER," + // 53: logClockOutDistance
                "\"LOG_CLOCK_OUT_BEACON_ID\" INTEGER);"); // 54: logClockOutBeaconId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing. With false, execSQL
        // throws in that case. Dropping removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_ATTENDANCE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of a statement prepared by the base class from one entity's getters.
     * Each index is the Property ordinal plus one, because SQLite numbers parameters from 1; for
     * example, shiftNo has ordinal 3 and binds at 4. Every call names its index explicitly, so
     * skipping a null field never shifts the positions of the fields after it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeAttendance entity) {
        // clearBindings first resets every parameter to NULL, so a null field that is simply not
        // bound below ends up written as NULL. Without this call, a reused statement would keep
        // the previous entity's value in any slot that this entity leaves unbound.
        stmt.clearBindings();
        // The key is bound unconditionally. SQLite assigns a fresh rowid to an INTEGER PRIMARY KEY
        // only when it receives NULL, so whatever value the entity holds, including 0, is stored
        // as the id. Two entities holding the same id therefore conflict on the key constraint.
        stmt.bindLong(1, entity.getTimeAttendanceId());
        // userId is primitive and its column is NOT NULL, so it is always bound, even when its
        // value is 0.
        stmt.bindLong(2, entity.getUserId());
 
        // A Date is stored as getTime(). For example, a Date whose getTime() is 90000 is bound at
        // parameter 3 as 90000, and a null onDate leaves parameter 3 NULL.
        java.util.Date onDate = entity.getOnDate();
        if (onDate != null) {
            stmt.bindLong(3, onDate.getTime());
        }
 
        Integer shiftNo = entity.getShiftNo();
        if (shiftNo != null) {
            // The Integer is unboxed and widened to long for bindLong; the value does not change,
            // so 2 is stored as 2.
            stmt.bindLong(4, shiftNo);
        }
 
        java.util.Date validClockInTime = entity.getValidClockInTime();
        if (validClockInTime != null) {
            stmt.bindLong(5, validClockInTime.getTime());
        }
 
        java.util.Date validClockOutTime = entity.getValidClockOutTime();
        if (validClockOutTime != null) {
            stmt.bindLong(6, validClockOutTime.getTime());
        }
 
        Integer attendanceStatus = entity.getAttendanceStatus();
        if (attendanceStatus != null) {
            stmt.bindLong(7, attendanceStatus);
        }
 
        // clockInTime opens the clock-in block at parameters 8–18: time, status, location id,
        // identify type, location text, latitude, longitude, distance, beacon id, then the unusual
        // type and note.
        java.util.Date clockInTime = entity.getClockInTime();
        if (clockInTime != null) {
            stmt.bindLong(8, clockInTime.getTime());
        }
 
        Integer clockInStatus = entity.getClockInStatus();
        if (clockInStatus != null) {
            stmt.bindLong(9, clockInStatus);
        }
 
        Long clockInLocationId = entity.getClockInLocationId();
        if (clockInLocationId != null) {
            // Long ids are unboxed and bound directly. A null id leaves the column NULL, which is
            // distinct from an id of 0.
            stmt.bindLong(10, clockInLocationId);
        }
 
        Integer clockInLocationIdentifyType = entity.getClockInLocationIdentifyType();
        if (clockInLocationIdentifyType != null) {
            stmt.bindLong(11, clockInLocationIdentifyType);
        }
 
        String clockInLocationText = entity.getClockInLocationText();
        if (clockInLocationText != null) {
            // Strings go to TEXT parameters through bindString. Only a null reference leaves the
            // slot NULL.
            stmt.bindString(12, clockInLocationText);
        }
 
        String clockInLatitude = entity.getClockInLatitude();
        if (clockInLatitude != null) {
            stmt.bindString(13, clockInLatitude);
        }
 
        String clockInLongitude = entity.getClockInLongitude();
        if (clockInLongitude != null) {
            stmt.bindString(14, clockInLongitude);
        }
 
        Integer clockInDistance = entity.getClockInDistance();
        if (clockInDistance != null) {
            stmt.bindLong(15, clockInDistance);
        }
 
        Long clockInBeaconId = entity.getClockInBeaconId();
        if (clockInBeaconId != null) {
            stmt.bindLong(16, clockInBeaconId);
        }
 
        Integer unusualClockInType = entity.getUnusualClockInType();
        if (unusualClockInType != null) {
            stmt.bindLong(17, unusualClockInType);
        }
 
        String unusualClockInNote = entity.getUnusualClockInNote();
        if (unusualClockInNote != null) {
            stmt.bindString(18, unusualClockInNote);
        }
 
        // The clock-out block mirrors the clock-in block field for field, shifted by 11 positions.
        // For example, clockInTime binds at 8 and clockOutTime at 19, and clockInBeaconId binds at
        // 16 and clockOutBeaconId at 27.
        java.util.Date clockOutTime = entity.getClockOutTime();
        if (clockOutTime != null) {
            stmt.bindLong(19, clockOutTime.getTime());
        }
 
        Integer clockOutStatus = entity.getClockOutStatus();
        if (clockOutStatus != null) {
            stmt.bindLong(20, clockOutStatus);
        }
 
        Long clockOutLocationId = entity.getClockOutLocationId();
        if (clockOutLocationId != null) {
            stmt.bindLong(21, clockOutLocationId);
        }
 
        Integer clockOutLocationIdentifyType = entity.getClockOutLocationIdentifyType();
        if (clockOutLocationIdentifyType != null) {
            stmt.bindLong(22, clockOutLocationIdentifyType);
        }
 
        String clockOutLocationText = entity.getClockOutLocationText();
        if (clockOutLocationText != null) {
            stmt.bindString(23, clockOutLocationText);
        }
 
        String clockOutLatitude = entity.getClockOutLatitude();
        if (clockOutLatitude != null) {
            stmt.bindString(24, clockOutLatitude);
        }
 
        String clockOutLongitude = entity.getClockOutLongitude();
        if (clockOutLongitude != null) {
            stmt.bindString(25, clockOutLongitude);
        }
 
        Integer clockOutDistance = entity.getClockOutDistance();
        if (clockOutDistance != null) {
            stmt.bindLong(26, clockOutDistance);
        }
 
        Long clockOutBeaconId = entity.getClockOutBeaconId();
        if (clockOutBeaconId != null) {
            stmt.bindLong(27, clockOutBeaconId);
        }
 
        Integer unusualClockOutType = entity.getUnusualClockOutType();
        if (unusualClockOutType != null) {
            stmt.bindLong(28, unusualClockOutType);
        }
 
        String unusualClockOutNote = entity.getUnusualClockOutNote();
        if (unusualClockOutNote != null) {
            stmt.bindString(29, unusualClockOutNote);
        }
 
        // The four break Dates bind at 30–33, each as milliseconds, and each is left NULL when
        // absent independently of the others.
        java.util.Date timeBreakStart = entity.getTimeBreakStart();
        if (timeBreakStart != null) {
            stmt.bindLong(30, timeBreakStart.getTime());
        }
 
        java.util.Date timeBreakEnd = entity.getTimeBreakEnd();
        if (timeBreakEnd != null) {
            stmt.bindLong(31, timeBreakEnd.getTime());
        }
 
        java.util.Date validBreakStart = entity.getValidBreakStart();
        if (validBreakStart != null) {
            stmt.bindLong(32, validBreakStart.getTime());
        }
 
        java.util.Date validBreakEnd = entity.getValidBreakEnd();
        if (validBreakEnd != null) {
            stmt.bindLong(33, validBreakEnd.getTime());
        }
 
        // The two rest-time codes are plain strings at 34 and 35. No check here links them to
        // restTimeConfig.
        String startRestTimeCode = entity.getStartRestTimeCode();
        if (startRestTimeCode != null) {
            stmt.bindString(34, startRestTimeCode);
        }
 
        String endRestTimeCode = entity.getEndRestTimeCode();
        if (endRestTimeCode != null) {
            stmt.bindString(35, endRestTimeCode);
        }
        // The three primitive fields at parameters 36–38 (ordinals 35–37) sit between conditional
        // fields. They are bound unconditionally because their columns are NOT NULL, so a default
        // of 0 or 0.0 is written as a real value, not as NULL.
        stmt.bindLong(36, entity.getRestTimeConfig());
        stmt.bindDouble(37, entity.getNormalWorkingHour());
        stmt.bindDouble(38, entity.getOtWorkingHour());
 
        // submitClockTimeType is an optional Integer at 39, right after the working-hour doubles.
        Integer submitClockTimeType = entity.getSubmitClockTimeType();
        if (submitClockTimeType != null) {
            stmt.bindLong(39, submitClockTimeType);
        }
 
        // The log clock-in block binds at 40–47 and the log clock-out block at 48–55. Because
        // neither block has a location-text slot, logClockInLatitude binds at 44, directly after
        // the identify type at 43.
        java.util.Date logClockInTime = entity.getLogClockInTime();
        if (logClockInTime != null) {
            stmt.bindLong(40, logClockInTime.getTime());
        }
 
        Integer logClockInStatus = entity.getLogClockInStatus();
        if (logClockInStatus != null) {
            stmt.bindLong(41, logClockInStatus);
        }
 
        Long logClockInLocationId = entity.getLogClockInLocationId();
        if (logClockInLocationId != null) {
            stmt.bindLong(42, logClockInLocationId);
        }
 
        Integer logClockInLocationIdentifyType = entity.getLogClockInLocationIdentifyType();
        if (logClockInLocationIdentifyType != null) {
            stmt.bindLong(43, logClockInLocationIdentifyType);
        }
 
        String logClockInLatitude = entity.getLogClockInLatitude();
        if (logClockInLatitude != null) {
            stmt.bindString(44, logClockInLatitude);
        }
 
        String logClockInLongitude = entity.getLogClockInLongitude();
        if (logClockInLongitude != null) {
            stmt.bindString(45, logClockInLongitude);
        }
 
        Integer logClockInDistance = entity.getLogClockInDistance();
        if (logClockInDistance != null) {
            stmt.bindLong(46, logClockInDistance);
        }
 
        Long logClockInBeaconId = entity.getLogClockInBeaconId();
        if (logClockInBeaconId != null) {
            stmt.bindLong(47, logClockInBeaconId);
        }
 
        java.util.Date logClockOutTime = entity.getLogClockOutTime();
        if (logClockOutTime != null) {
            stmt.bindLong(48, logClockOutTime.getTime());
        }
 
        Integer logClockOutStatus = entity.getLogClockOutStatus();
        if (logClockOutStatus != null) {
            stmt.bindLong(49, logClockOutStatus);
        }
 
        Long logClockOutLocationId = entity.getLogClockOutLocationId();
        if (logClockOutLocationId != null) {
            stmt.bindLong(50, logClockOutLocationId);
        }
 
        Integer logClockOutLocationIdentifyType = entity.getLogClockOutLocationIdentifyType();
        if (logClockOutLocationIdentifyType != null) {
            stmt.bindLong(51, logClockOutLocationIdentifyType);
        }
 
        String logClockOutLatitude = entity.getLogClockOutLatitude();
        if (logClockOutLatitude != null) {
            stmt.bindString(52, logClockOutLatitude);
        }
 
        String logClockOutLongitude = entity.getLogClockOutLongitude();
        if (logClockOutLongitude != null) {
            stmt.bindString(53, logClockOutLongitude);
        }
 
        Integer logClockOutDistance = entity.getLogClockOutDistance();
        if (logClockOutDistance != null) {
            stmt.bindLong(54, logClockOutDistance);
        }
 
        Long logClockOutBeaconId = entity.getLogClockOutBeaconId();
        if (logClockOutBeaconId != null) {
            // The last parameter is 55, which is ordinal 54 plus one. The statement being filled
            // must therefore declare 55 parameters, one per Property.
            stmt.bindLong(55, logClockOutBeaconId);
        }
    }

    /**
     * Same mapping written against Android's platform SQLiteStatement instead of greenDAO's
     * DatabaseStatement wrapper. Its positions and null rules must stay identical to the overload
     * above; if only one copy is edited, entities written through one statement type would differ
     * from those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeAttendance entity) {
        // Clears stale values for the same reason as in the other overload, so null fields below
        // are stored as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimeAttendanceId());
        stmt.bindLong(2, entity.getUserId());
 
        java.util.Date onDate = entity.getOnDate();
        if (onDate != null) {
            stmt.bindLong(3, onDate.getTime());
        }
 
        Integer shiftNo = entity.getShiftNo();
        if (shiftNo != null) {
            stmt.bindLong(4, shiftNo);
        }
 
        java.util.Date validClockInTime = entity.getValidClockInTime();
        if (validClockInTime != null) {
            stmt.bindLong(5, validClockInTime.getTime());
        }
 
        java.util.Date validClockOutTime = entity.getValidClockOutTime();
        if (validClockOutTime != null) {
            stmt.bindLong(6, validClockOutTime.getTime());
        }
 
        Integer attendanceStatus = entity.getAttendanceStatus();
        if (attendanceStatus != null) {
            stmt.bindLong(7, attendanceStatus);
        }
 
        java.util.Date clockInTime = entity.getClockInTime();
        if (clockInTime != null) {
            stmt.bindLong(8, clockInTime.getTime());
        }
 
        Integer clockInStatus = entity.getClockInStatus();
        if (clockInStatus != null) {
            stmt.bindLong(9, clockInStatus);
        }
 
        Long clockInLocationId = entity.getClockInLocationId();
        if (clockInLocationId != null) {
            stmt.bindLong(10, clockInLocationId);
        }
 
        Integer clockInLocationIdentifyType = entity.getClockInLocationIdentifyType();
        if (clockInLocationIdentifyType != null) {
            stmt.bindLong(11, clockInLocationIdentifyType);
        }
 
        String clockInLocationText = entity.getClockInLocationText();
        if (clockInLocationText != null) {
            stmt.bindString(12, clockInLocationText);
        }
 
        String clockInLatitude = entity.getClockInLatitude();
        if (clockInLatitude != null) {
            stmt.bindString(13, clockInLatitude);
        }
 
        String clockInLongitude = entity.getClockInLongitude();
        if (clockInLongitude != null) {
            stmt.bindString(14, clockInLongitude);
        }
 
        Integer clockInDistance = entity.getClockInDistance();
        if (clockInDistance != null) {
            stmt.bindLong(15, clockInDistance);
        }
 
        Long clockInBeaconId = entity.getClockInBeaconId();
        if (clockInBeaconId != null) {
            stmt.bindLong(16, clockInBeaconId);
        }
 
        Integer unusualClockInType = entity.getUnusualClockInType();
        if (unusualClockInType != null) {
            stmt.bindLong(17, unusualClockInType);
        }
 
        String unusualClockInNote = entity.getUnusualClockInNote();
        if (unusualClockInNote != null) {
            stmt.bindString(18, unusualClockInNote);
        }
 
        java.util.Date clockOutTime = entity.getClockOutTime();
        if (clockOutTime != null) {
            stmt.bindLong(19, clockOutTime.getTime());
        }
 
        Integer clockOutStatus = entity.getClockOutStatus();
        if (clockOutStatus != null) {
            stmt.bindLong(20, clockOutStatus);
        }
 
        Long clockOutLocationId = entity.getClockOutLocationId();
        if (clockOutLocationId != null) {
            stmt.bindLong(21, clockOutLocationId);
        }
 
        Integer clockOutLocationIdentifyType = entity.getClockOutLocationIdentifyType();
        if (clockOutLocationIdentifyType != null) {
            stmt.bindLong(22, clockOutLocationIdentifyType);
        }
 
        String clockOutLocationText = entity.getClockOutLocationText();
        if (clockOutLocationText != null) {
            stmt.bindString(23, clockOutLocationText);
        }
 
        String clockOutLatitude = entity.getClockOutLatitude();
        if (clockOutLatitude != null) {
            stmt.bindString(24, clockOutLatitude);
        }
 
        String clockOutLongitude = entity.getClockOutLongitude();
        if (clockOutLongitude != null) {
            stmt.bindString(25, clockOutLongitude);
        }
 
        Integer clockOutDistance = entity.getClockOutDistance();
        if (clockOutDistance != null) {
            stmt.bindLong(26, clockOutDistance);
        }
 
        Long clockOutBeaconId = entity.getClockOutBeaconId();
        if (clockOutBeaconId != null) {
            stmt.bindLong(27, clockOutBeaconId);
        }
 
        Integer unusualClockOutType = entity.getUnusualClockOutType();
        if (unusualClockOutType != null) {
            stmt.bindLong(28, unusualClockOutType);
        }
 
        String unusualClockOutNote = entity.getUnusualClockOutNote();
        if (unusualClockOutNote != null) {
            stmt.bindString(29, unusualClockOutNote);
        }
 
        java.util.Date timeBreakStart = entity.getTimeBreakStart();
        if (timeBreakStart != null) {
            stmt.bindLong(30, timeBreakStart.getTime());
        }
 
        java.util.Date timeBreakEnd = entity.getTimeBreakEnd();
        if (timeBreakEnd != null) {
            stmt.bindLong(31, timeBreakEnd.getTime());
        }
 
        java.util.Date validBreakStart = entity.getValidBreakStart();
        if (validBreakStart != null) {
            stmt.bindLong(32, validBreakStart.getTime());
        }
 
        java.util.Date validBreakEnd = entity.getValidBreakEnd();
        if (validBreakEnd != null) {
            stmt.bindLong(33, validBreakEnd.getTime());
        }
 
        String startRestTimeCode = entity.getStartRestTimeCode();
        if (startRestTimeCode != null) {
            stmt.bindString(34, startRestTimeCode);
        }
 
        String endRestTimeCode = entity.getEndRestTimeCode();
        if (endRestTimeCode != null) {
            stmt.bindString(35, endRestTimeCode);
        }
        // The primitives bind unconditionally at 36–38 here too, matching the DatabaseStatement
        // overload slot for slot.
        stmt.bindLong(36, entity.getRestTimeConfig());
        stmt.bindDouble(37, entity.getNormalWorkingHour());
        stmt.bindDouble(38, entity.getOtWorkingHour());
 
        Integer submitClockTimeType = entity.getSubmitClockTimeType();
        if (submitClockTimeType != null) {
            stmt.bindLong(39, submitClockTimeType);
        }
 
        java.util.Date logClockInTime = entity.getLogClockInTime();
        if (logClockInTime != null) {
            stmt.bindLong(40, logClockInTime.getTime());
        }
 
        Integer logClockInStatus = entity.getLogClockInStatus();
        if (logClockInStatus != null) {
            stmt.bindLong(41, logClockInStatus);
        }
 
        Long logClockInLocationId = entity.getLogClockInLocationId();
        if (logClockInLocationId != null) {
            stmt.bindLong(42, logClockInLocationId);
        }
 
        Integer logClockInLocationIdentifyType = entity.getLogClockInLocationIdentifyType();
        if (logClockInLocationIdentifyType != null) {
            stmt.bindLong(43, logClockInLocationIdentifyType);
        }
 
        String logClockInLatitude = entity.getLogClockInLatitude();
        if (logClockInLatitude != null) {
            stmt.bindString(44, logClockInLatitude);
        }
 
        String logClockInLongitude = entity.getLogClockInLongitude();
        if (logClockInLongitude != null) {
            stmt.bindString(45, logClockInLongitude);
        }
 
        Integer logClockInDistance = entity.getLogClockInDistance();
        if (logClockInDistance != null) {
            stmt.bindLong(46, logClockInDistance);
        }
 
        Long logClockInBeaconId = entity.getLogClockInBeaconId();
        if (logClockInBeaconId != null) {
            stmt.bindLong(47, logClockInBeaconId);
        }
 
        // As in the other overload, the log clock-out block starts at 48. Any column added to the
        // LOG_ group has to be added in both overloads at the same index.
        java.util.Date logClockOutTime = entity.getLogClockOutTime();
        if (logClockOutTime != null) {
            stmt.bindLong(48, logClockOutTime.getTime());
        }
 
        Integer logClockOutStatus = entity.getLogClockOutStatus();
        if (logClockOutStatus != null) {
            stmt.bindLong(49, logClockOutStatus);
        }
 
        Long logClockOutLocationId = entity.getLogClockOutLocationId();
        if (logClockOutLocationId != null) {
            stmt.bindLong(50, logClockOutLocationId);
        }
 
        Integer logClockOutLocationIdentifyType = entity.getLogClockOutLocationIdentifyType();
        if (logClockOutLocationIdentifyType != null) {
            stmt.bindLong(51, logClockOutLocationIdentifyType);
        }
 
        String logClockOutLatitude = entity.getLogClockOutLatitude();
        if (logClockOutLatitude != null) {
            stmt.bindString(52, logClockOutLatitude);
        }
 
        String logClockOutLongitude = entity.getLogClockOutLongitude();
        if (logClockOutLongitude != null) {
            stmt.bindString(53, logClockOutLongitude);
        }
 
        Integer logClockOutDistance = entity.getLogClockOutDistance();
        if (logClockOutDistance != null) {
            stmt.bindLong(54, logClockOutDistance);
        }
 
        Long logClockOutBeaconId = entity.getLogClockOutBeaconId();
        if (logClockOutBeaconId != null) {
            stmt.bindLong(55, logClockOutBeaconId);
        }
    }

    /**
     * Reads only the primary key from the row, without building an entity, so the base class can
     * identify the row cheaply. The key sits at offset+0 because it has ordinal 0. Its column is
     * NOT NULL, so the row always holds a value there.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row that begins at offset. The offset is the index of
     * this table's first column in the cursor: with offset 3, for example, timeAttendanceId is
     * read from column 3, userId from 4 and logClockOutBeaconId from 57. Each nullable column is
     * tested with isNull before it is read, so NULL becomes null rather than 0 or a Date at epoch
     * zero.
     */
    @Override
    public TimeAttendance readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in ordinal order, so the TimeAttendance constructor has
        // to take its 55 parameters in exactly this order. Many neighbouring fields share a type
        // (runs of Integer, Long, String and Date), so a reordered constructor would still compile
        // but would silently put values into the wrong fields.
        TimeAttendance entity = new TimeAttendance( //
            cursor.getLong(offset + 0), // timeAttendanceId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // onDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // shiftNo
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // validClockInTime
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // validClockOutTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // attendanceStatus
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // clockInTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // clockInStatus
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // clockInLocationId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // clockInLocationIdentifyType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // clockInLocationText
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // clockInLatitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // clockInLongitude
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // clockInDistance
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // clockInBeaconId
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // unusualClockInType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // unusualClockInNote
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // clockOutTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // clockOutStatus
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // clockOutLocationId
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // clockOutLocationIdentifyType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // clockOutLocationText
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // clockOutLatitude
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // clockOutLongitude
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // clockOutDistance
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // clockOutBeaconId
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // unusualClockOutType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // unusualClockOutNote
            cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)), // timeBreakStart
            cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)), // timeBreakEnd
            cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // validBreakStart
            cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)), // validBreakEnd
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // startRestTimeCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // endRestTimeCode
            cursor.getInt(offset + 35), // restTimeConfig
            cursor.getDouble(offset + 36), // normalWorkingHour
            cursor.getDouble(offset + 37), // otWorkingHour
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // submitClockTimeType
            cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)), // logClockInTime
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // logClockInStatus
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // logClockInLocationId
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // logClockInLocationIdentifyType
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // logClockInLatitude
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // logClockInLongitude
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // logClockInDistance
            cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46), // logClockInBeaconId
            cursor.isNull(offset + 47) ? null : new java.util.Date(cursor.getLong(offset + 47)), // logClockOutTime
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // logClockOutStatus
            cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49), // logClockOutLocationId
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // logClockOutLocationIdentifyType
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // logClockOutLatitude
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // logClockOutLongitude
            cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53), // logClockOutDistance
            cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54) // logClockOutBeaconId
        );
        // The entity returned is a newly constructed object, filled entirely from this one row.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, instead of allocating a
     * new one, so anyone holding a reference to that object sees the row's current values. All 55
     * setters run; a column that is NULL sets its field to null, and the field's earlier value is
     * not kept.
     */
    @Override
    public void readEntity(Cursor cursor, TimeAttendance entity, int offset) {
        // The key is overwritten as well, so after this call the object carries the id of the row
        // just read, even if it held a different id before.
        entity.setTimeAttendanceId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        // For example, if column offset+2 holds 90000, onDate becomes new Date(90000). If it is
        // NULL, setOnDate(null) clears any value the entity had.
        entity.setOnDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setShiftNo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setValidClockInTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setValidClockOutTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setAttendanceStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setClockInTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setClockInStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setClockInLocationId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setClockInLocationIdentifyType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setClockInLocationText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClockInLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClockInLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClockInDistance(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setClockInBeaconId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setUnusualClockInType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setUnusualClockInNote(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setClockOutTime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setClockOutStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setClockOutLocationId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setClockOutLocationIdentifyType(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setClockOutLocationText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setClockOutLatitude(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setClockOutLongitude(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setClockOutDistance(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setClockOutBeaconId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setUnusualClockOutType(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setUnusualClockOutNote(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTimeBreakStart(cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)));
        entity.setTimeBreakEnd(cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)));
        entity.setValidBreakStart(cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)));
        entity.setValidBreakEnd(cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)));
        entity.setStartRestTimeCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setEndRestTimeCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // The three primitive setters read without isNull because their columns are NOT NULL, so a
        // stored row always has values for them.
        entity.setRestTimeConfig(cursor.getInt(offset + 35));
        entity.setNormalWorkingHour(cursor.getDouble(offset + 36));
        entity.setOtWorkingHour(cursor.getDouble(offset + 37));
        entity.setSubmitClockTimeType(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        // The log setters use the same offsets as the constructor call above (39–54), which keeps
        // both readEntity overloads consistent with the bind indexes minus one.
        entity.setLogClockInTime(cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)));
        entity.setLogClockInStatus(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setLogClockInLocationId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setLogClockInLocationIdentifyType(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setLogClockInLatitude(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLogClockInLongitude(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setLogClockInDistance(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setLogClockInBeaconId(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
        entity.setLogClockOutTime(cursor.isNull(offset + 47) ? null : new java.util.Date(cursor.getLong(offset + 47)));
        entity.setLogClockOutStatus(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setLogClockOutLocationId(cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49));
        entity.setLogClockOutLocationIdentifyType(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setLogClockOutLatitude(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setLogClockOutLongitude(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setLogClockOutDistance(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        // The last column is offset+54, ordinal 54. A row shorter than 55 columns past offset
        // would make the cursor reads fail.
        entity.setLogClockOutBeaconId(cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54));
     }
    
    /**
     * Receives the rowid that SQLite reports after an insert. TIME_ATTENDANCE_ID is INTEGER
     * PRIMARY KEY and so is the rowid, which means writing rowId back keeps the object and its row
     * in agreement. For example, inserting an entity with id 42 yields rowId 42, and 42 is set
     * back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(TimeAttendance entity, long rowId) {
        entity.setTimeAttendanceId(rowId);
        // Returns the same rowid boxed as Long, the key type this DAO declares to AbstractDao.
        return rowId;
    }
    
    /**
     * Returns the entity's primary key boxed as Long. For a non-null entity this result is never
     * null, because the key field is primitive.
     */
    @Override
    public Long getKey(TimeAttendance entity) {
        if(entity != null) {
            return entity.getTimeAttendanceId();
        } else {
            // A null entity yields a null key instead of a NullPointerException from the getter.
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, so any code path that asks whether a
     * TimeAttendance has a key fails at run time. With a primitive long key there is no absent-key
     * state to report, and getKey already returns a value for every non-null entity.
     */
    @Override
    public boolean hasKey(TimeAttendance entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Always returns true, telling AbstractDao that TimeAttendance objects can be changed in
     * place. updateKeyAfterInsert and the filling readEntity overload both do this through the
     * entity's setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
