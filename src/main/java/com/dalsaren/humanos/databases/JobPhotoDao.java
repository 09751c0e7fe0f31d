/*
 * Converts between JobPhoto objects and rows of the JOB_PHOTO table for greenDAO, keyed by the
 * photo's GUID string rather than a number. createTable and dropTable manage the schema, the two
 * bindValues overloads write an object's seven fields into an insert or update statement, and
 * readKey and the readEntity pair rebuild an object from a cursor row. The column order is fixed
 * by the Properties ordinals and must match createTable, both bindValues methods and both
 * readEntity methods.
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
 * DAO for table "JOB_PHOTO".
*/
public class JobPhotoDao extends AbstractDao<JobPhoto, String> {

    public static final String TABLENAME = "JOB_PHOTO";

    /**
     * Properties of entity JobPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make the GUID the primary key; each ordinal is the column's
         * position, read at offset plus ordinal and bound at ordinal plus one.
         */
        public final static Property JobPhotoGuid = new Property(0, String.class, "jobPhotoGuid", true, "JOB_PHOTO_GUID");
        public final static Property JobGuid = new Property(1, String.class, "jobGuid", false, "JOB_GUID");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property ClientCreateTime = new Property(3, java.util.Date.class, "clientCreateTime", false, "CLIENT_CREATE_TIME");
        public final static Property IsDeleted = new Property(4, String.class, "isDeleted", false, "IS_DELETED");
        public final static Property LocalChangedType = new Property(5, int.class, "localChangedType", false, "LOCAL_CHANGED_TYPE");
        public final static Property FileNeedUpload = new Property(6, String.class, "fileNeedUpload", false, "FILE_NEED_UPLOAD");
    }


    public JobPhotoDao(DaoConfig config) {
        super(config);
    }
    
    public JobPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are kept as INTEGER epoch milliseconds, and LOCAL_CHANGED_TYPE is NOT NULL because
        // its field is a primitive int; the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_PHOTO\" (" + //
                "\"JOB_PHOTO_GUID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: jobPhotoGuid
                "\"JOB_GUID\" TEXT," + // 1: jobGuid
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"CLIENT_CREATE_TIME\" INTEGER," + // 3: clientCreateTime
                "\"IS_DELETED\" TEXT," + // 4: isDeleted
                "\"LOCAL_CHANGED_TYPE\" INTEGER NOT NULL ," + // 5: localChangedType
                "\"FILE_NEED_UPLOAD\" TEXT);"); // 6: fileNeedUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobPhoto entity) {
        // Statements are reused, so clearing first makes every field skipped below end up NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
        // Bound with no null check, so the GUID has to be set before an insert or update.
        stmt.bindString(1, entity.getJobPhotoGuid());
 
        String jobGuid = entity.getJobGuid();
        if (jobGuid != null) {
            stmt.bindString(2, jobGuid);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        java.util.Date clientCreateTime = entity.getClientCreateTime();
        if (clientCreateTime != null) {
            // For example a date whose getTime() is 1500 is stored as 1500 and read back as new
            // Date(1500); a null date stays unbound and becomes NULL.
            stmt.bindLong(4, clientCreateTime.getTime());
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(5, isDeleted);
        }
        // Always bound because an int can't be null, so a photo never given a type is stored as 0.
        stmt.bindLong(6, entity.getLocalChangedType());
 
        String fileNeedUpload = entity.getFileNeedUpload();
        if (fileNeedUpload != null) {
            stmt.bindString(7, fileNeedUpload);
        }
    }

    /**
     * Same binding as the overload above, used when greenDAO works with the Android statement
     * directly; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JobPhoto entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getJobPhotoGuid());
 
        String jobGuid = entity.getJobGuid();
        if (jobGuid != null) {
            stmt.bindString(2, jobGuid);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        java.util.Date clientCreateTime = entity.getClientCreateTime();
        if (clientCreateTime != null) {
            stmt.bindLong(4, clientCreateTime.getTime());
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(5, isDeleted);
        }
        stmt.bindLong(6, entity.getLocalChangedType());
 
        String fileNeedUpload = entity.getFileNeedUpload();
        if (fileNeedUpload != null) {
            stmt.bindString(7, fileNeedUpload);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is the first of them.
        return cursor.getString(offset + 0);
    }    

    @Override
    public JobPhoto readEntity(Cursor cursor, int offset) {
        JobPhoto entity = new JobPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jobPhotoGuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jobGuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // clientCreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isDeleted
            cursor.getInt(offset + 5), // localChangedType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // fileNeedUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JobPhoto entity, int offset) {
        entity.setJobPhotoGuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJobGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientCreateTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setIsDeleted(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalChangedType(cursor.getInt(offset + 5));
        entity.setFileNeedUpload(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(JobPhoto entity, long rowId) {
        // rowId is ignored because the key is the GUID the caller already set; returning it lets
        // greenDAO attach the object to the identity scope under that string.
        return entity.getJobPhotoGuid();
    }
    
    @Override
    public String getKey(JobPhoto entity) {
        if(entity != null) {
            return entity.getJobPhotoGuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JobPhoto entity) {
        // greenDAO's save() uses hasKey to pick between insert and update, so calling save() on
        // this DAO throws; insert, update or insertOrReplace work instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
