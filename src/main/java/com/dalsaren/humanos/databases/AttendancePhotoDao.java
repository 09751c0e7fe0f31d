/*
 * greenDAO data access object that maps AttendancePhoto to the ATTENDANCE_PHOTO table. createTable
 * and dropTable manage the schema. The two bindValues methods write an entity into a statement,
 * and readKey and the readEntity methods build entities from a cursor row. Column positions are
 * shared by four places: Properties, the CREATE TABLE order, the bind indexes (one higher, because
 * SQL parameters start at 1) and the cursor offsets. A new column must therefore go in the same
 * place in all four.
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
 * DAO for table "ATTENDANCE_PHOTO".
*/
public class AttendancePhotoDao extends AbstractDao<AttendancePhoto, Long> {

    /**
     * Table name used for queries; createTable and dropTable spell it as literal text, so a rename
     * must change those too.
     */
    public static final String TABLENAME = "ATTENDANCE_PHOTO";

    /**
     * Properties of entity AttendancePhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its cursor offset, 0 to 5; only AttendancePhotoId has
         * the primary key flag set to true.
         */
        public final static Property AttendancePhotoId = new Property(0, long.class, "attendancePhotoId", true, "ATTENDANCE_PHOTO_ID");
        public final static Property TimeAttendanceID = new Property(1, long.class, "timeAttendanceID", false, "TIME_ATTENDANCE_ID");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property IsDeleted = new Property(3, String.class, "isDeleted", false, "IS_DELETED");
        public final static Property ClockType = new Property(4, Integer.class, "clockType", false, "CLOCK_TYPE");
        public final static Property ClockSubType = new Property(5, Integer.class, "clockSubType", false, "CLOCK_SUB_TYPE");
    }


    public AttendancePhotoDao(DaoConfig config) {
        super(config);
    }
    
    public AttendancePhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second create leaves the existing table alone instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME_ATTENDANCE_ID is NOT NULL to match the primitive field, and the four nullable
        // columns match the String and Integer fields. In SQLite an INTEGER PRIMARY KEY column is
        // the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTENDANCE_PHOTO\" (" + //
                "\"ATTENDANCE_PHOTO_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: attendancePhotoId
                "\"TIME_ATTENDANCE_ID\" INTEGER NOT NULL ," + // 1: timeAttendanceID
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"IS_DELETED\" TEXT," + // 3: isDeleted
                "\"CLOCK_TYPE\" INTEGER," + // 4: clockType
                "\"CLOCK_SUB_TYPE\" INTEGER);"); // 5: clockSubType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTENDANCE_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttendancePhoto entity) {
        // Null fields are skipped rather than bound, so without this clear a reused statement
        // would keep the previous entity's values in those slots.
        stmt.clearBindings();
        // The bind index is the Property offset plus one, so offset 0 binds at parameter 1.
        stmt.bindLong(1, entity.getAttendancePhotoId());
        stmt.bindLong(2, entity.getTimeAttendanceID());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(4, isDeleted);
        }
 
        Integer clockType = entity.getClockType();
        if (clockType != null) {
            // The Integer unboxes and widens to long, so clockType 2 is stored as INTEGER 2.
            stmt.bindLong(5, clockType);
        }
 
        Integer clockSubType = entity.getClockSubType();
        if (clockSubType != null) {
            stmt.bindLong(6, clockSubType);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for the Android SQLiteStatement path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AttendancePhoto entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAttendancePhotoId());
        stmt.bindLong(2, entity.getTimeAttendanceID());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(4, isDeleted);
        }
 
        Integer clockType = entity.getClockType();
        if (clockType != null) {
            stmt.bindLong(5, clockType);
        }
 
        Integer clockSubType = entity.getClockSubType();
        if (clockSubType != null) {
            stmt.bindLong(6, clockSubType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns, because Properties lists it at
        // offset 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public AttendancePhoto readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. Each nullable column is checked
        // with isNull, so a NULL comes back as null rather than 0.
        AttendancePhoto entity = new AttendancePhoto( //
            cursor.getLong(offset + 0), // attendancePhotoId
            cursor.getLong(offset + 1), // timeAttendanceID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isDeleted
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // clockType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // clockSubType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AttendancePhoto entity, int offset) {
        // Fills an existing entity in place, in the same column order as the constructor path
        // above.
        entity.setAttendancePhotoId(cursor.getLong(offset + 0));
        entity.setTimeAttendanceID(cursor.getLong(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDeleted(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClockType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setClockSubType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AttendancePhoto entity, long rowId) {
        entity.setAttendancePhotoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AttendancePhoto entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getAttendancePhotoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttendancePhoto entity) {
        // Throws for every entity, whatever its id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO rewrite this entity's fields in place, as readEntity with
        // an existing entity does.
        return true;
    }
    
}
