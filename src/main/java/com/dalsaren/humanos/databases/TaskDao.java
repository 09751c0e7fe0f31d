/*
 * Maps Task objects to rows of the SQLite table TASK through greenDAO's AbstractDao, which calls
 * the overrides here for several jobs: binding a Task into an insert or update statement, building
 * or refreshing a Task from a cursor row, and reading or assigning its key. Three orderings must
 * agree: the Properties ordinals, the column list in createTable, and the positions used by
 * bindValues (ordinal plus one) and readEntity (offset plus ordinal). Nullable fields become SQL
 * NULL by being left unbound. Dates are stored as epoch milliseconds in INTEGER columns. TASK_ID
 * is both the Task key and the row's primary key.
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
 * Long is the key type greenDAO sees; getKey boxes the primitive taskId into it.
 */
public class TaskDao extends AbstractDao<Task, Long> {

    /**
     * The same name also appears as a quoted literal in createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's index in createTable and readEntity, and one
         * less than its bind index in bindValues. Only TaskId is flagged as the primary key.
         */
        public final static Property TaskId = new Property(0, long.class, "taskId", true, "TASK_ID");
        public final static Property JobDetail = new Property(1, String.class, "jobDetail", false, "JOB_DETAIL");
        public final static Property ProjectId = new Property(2, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property LocationId = new Property(3, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property JobCode = new Property(4, String.class, "jobCode", false, "JOB_CODE");
        public final static Property StartTime = new Property(5, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property JobStatus = new Property(7, int.class, "jobStatus", false, "JOB_STATUS");
        public final static Property JobDoneTime = new Property(8, java.util.Date.class, "jobDoneTime", false, "JOB_DONE_TIME");
        public final static Property DisplayUntil = new Property(9, java.util.Date.class, "displayUntil", false, "DISPLAY_UNTIL");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
        public final static Property IsActive = new Property(11, String.class, "isActive", false, "IS_ACTIVE");
        public final static Property SubID = new Property(12, Long.class, "SubID", false, "SUB_ID");
        public final static Property JobID = new Property(13, Long.class, "JobID", false, "JOB_ID");
        public final static Property DepartmentID = new Property(14, Long.class, "DepartmentID", false, "DEPARTMENT_ID");
        public final static Property PhaseType = new Property(15, Integer.class, "phaseType", false, "PHASE_TYPE");
        public final static Property DepartmentName = new Property(16, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property CreateBy = new Property(17, Long.class, "createBy", false, "CREATE_BY");
    }


    public TaskDao(DaoConfig config) {
        super(config);
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TASK" (...), so
        // calling it when the table exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid;
        // that is why updateKeyAfterInsert can copy the insert's rowId into taskId. JOB_STATUS is
        // NOT NULL to match the primitive int field, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" + //
                "\"TASK_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: taskId
                "\"JOB_DETAIL\" TEXT," + // 1: jobDetail
                "\"PROJECT_ID\" INTEGER," + // 2: projectId
                "\"LOCATION_ID\" INTEGER," + // 3: locationId
                "\"JOB_CODE\" TEXT," + // 4: jobCode
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"JOB_STATUS\" INTEGER NOT NULL ," + // 7: jobStatus
                "\"JOB_DONE_TIME\" INTEGER," + // 8: jobDoneTime
                "\"DISPLAY_UNTIL\" INTEGER," + // 9: displayUntil
                "\"REMARK\" TEXT," + // 10: remark
                "\"IS_ACTIVE\" TEXT," + // 11: isActive
                "\"SUB_ID\" INTEGER," + // 12: SubID
                "\"JOB_ID\" INTEGER," + // 13: JobID
                "\"DEPARTMENT_ID\" INTEGER," + // 14: DepartmentID
                "\"PHASE_TYPE\" INTEGER," + // 15: phaseType
                "\"DEPARTMENT_NAME\" TEXT," + // 16: departmentName
                "\"CREATE_BY\" INTEGER);"); // 17: createBy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // The statement is reused across entities, so clearing first resets every parameter to
        // NULL. Nullable fields below are simply not bound when null; without this clear they
        // would keep the previous entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based: index 1 is column ordinal 0, TASK_ID.
        stmt.bindLong(1, entity.getTaskId());

        String jobDetail = entity.getJobDetail();
        if (jobDetail != null) {
            stmt.bindString(2, jobDetail);
        }

        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(4, locationId);
        }

        String jobCode = entity.getJobCode();
        if (jobCode != null) {
            stmt.bindString(5, jobCode);
        }

        // Dates are bound as getTime() milliseconds; for example, a Date 1000 ms after the epoch
        // is stored as 1000.
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
        // jobStatus is bound unconditionally, since an int cannot be null, which satisfies the NOT
        // NULL column.
        stmt.bindLong(8, entity.getJobStatus());

        java.util.Date jobDoneTime = entity.getJobDoneTime();
        if (jobDoneTime != null) {
            stmt.bindLong(9, jobDoneTime.getTime());
        }

        java.util.Date displayUntil = entity.getDisplayUntil();
        if (displayUntil != null) {
            stmt.bindLong(10, displayUntil.getTime());
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }

        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(12, isActive);
        }

        Long SubID = entity.getSubID();
        if (SubID != null) {
            stmt.bindLong(13, SubID);
        }

        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(14, JobID);
        }

        Long DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindLong(15, DepartmentID);
        }

        Integer phaseType = entity.getPhaseType();
        if (phaseType != null) {
            // bindLong widens the Integer phaseType; readEntity reads it back with getInt.
            stmt.bindLong(16, phaseType);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(17, departmentName);
        }

        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(18, createBy);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against a raw Android SQLiteStatement.
     * The base class may use either one, so the two bodies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskId());

        String jobDetail = entity.getJobDetail();
        if (jobDetail != null) {
            stmt.bindString(2, jobDetail);
        }

        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(4, locationId);
        }

        String jobCode = entity.getJobCode();
        if (jobCode != null) {
            stmt.bindString(5, jobCode);
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
        stmt.bindLong(8, entity.getJobStatus());

        java.util.Date jobDoneTime = entity.getJobDoneTime();
        if (jobDoneTime != null) {
            stmt.bindLong(9, jobDoneTime.getTime());
        }

        java.util.Date displayUntil = entity.getDisplayUntil();
        if (displayUntil != null) {
            stmt.bindLong(10, displayUntil.getTime());
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }

        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(12, isActive);
        }

        Long SubID = entity.getSubID();
        if (SubID != null) {
            stmt.bindLong(13, SubID);
        }

        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(14, JobID);
        }

        Long DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindLong(15, DepartmentID);
        }

        Integer phaseType = entity.getPhaseType();
        if (phaseType != null) {
            stmt.bindLong(16, phaseType);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(17, departmentName);
        }

        Long createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindLong(18, createBy);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; TASK_ID sits at
        // offset + 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Builds a new Task. Each nullable column is checked with isNull first, because the
        // primitive getters cannot return null and a NULL column would otherwise come back as a
        // number. taskId and jobStatus skip the check, matching their NOT NULL columns.
        Task entity = new Task( //
                cursor.getLong(offset + 0), // taskId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jobDetail
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // projectId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // locationId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jobCode
                cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // startTime
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // endTime
                cursor.getInt(offset + 7), // jobStatus
                cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // jobDoneTime
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // displayUntil
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isActive
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // SubID
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // JobID
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // DepartmentID
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // phaseType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // departmentName
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // createBy
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Refreshes an existing Task in place through its setters, reading the same columns as the
        // constructor form. Every field is overwritten, including with null.
        entity.setTaskId(cursor.getLong(offset + 0));
        entity.setJobDetail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLocationId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setJobCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setJobStatus(cursor.getInt(offset + 7));
        entity.setJobDoneTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setDisplayUntil(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsActive(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubID(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setJobID(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setDepartmentID(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setPhaseType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDepartmentName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateBy(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // For this INTEGER PRIMARY KEY table, the rowId returned by the insert is the TASK_ID
        // value, so it is copied into the entity. For example, inserting a Task whose id is 42
        // yields rowId 42.
        entity.setTaskId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Task entity) {
        // Only a null entity yields a null key. Any Task returns its taskId, including 0 when the
        // id was never set.
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // Always throws, so callers cannot ask whether a Task has a key; with a primitive long id,
        // every Task has one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on Task rows.
        return true;
    }

}
