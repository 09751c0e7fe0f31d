/*
 * Maps MasLeaveType to the five-column MAS_LEAVE_TYPE table through greenDAO. Writing runs from
 * the entity through bindValues into a reused statement; reading runs from a cursor row through
 * readEntity. Every column is addressed by position: Property ordinal n is cursor offset + n and
 * bind index n + 1. Adding, removing or reordering a column therefore means editing Properties,
 * createTable, both bindValues overloads and both readEntity overloads together.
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
 * DAO for table "MAS_LEAVE_TYPE".
*/
public class MasLeaveTypeDao extends AbstractDao<MasLeaveType, Long> {

    public static final String TABLENAME = "MAS_LEAVE_TYPE";

    /**
     * Properties of entity MasLeaveType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LeaveTypeId = new Property(0, long.class, "leaveTypeId", true, "LEAVE_TYPE_ID");
        public final static Property LeaveName = new Property(1, String.class, "leaveName", false, "LEAVE_NAME");
        public final static Property IsActive = new Property(2, String.class, "isActive", false, "IS_ACTIVE");
        /**
         * Ordinal 3 means SEQ_NO is read at offset + 3 and bound at index 4; with offset 0 it is
         * cursor column 3.
         */
        public final static Property SeqNo = new Property(3, Integer.class, "seqNo", false, "SEQ_NO");
        public final static Property SexAllowance = new Property(4, Integer.class, "sexAllowance", false, "SEX_ALLOWANCE");
    }


    public MasLeaveTypeDao(DaoConfig config) {
        super(config);
    }
    
    public MasLeaveTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only LEAVE_TYPE_ID is NOT NULL; the other four columns accept NULL, matching the
        // nullable fields of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MAS_LEAVE_TYPE\" (" + //
                "\"LEAVE_TYPE_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: leaveTypeId
                "\"LEAVE_NAME\" TEXT," + // 1: leaveName
                "\"IS_ACTIVE\" TEXT," + // 2: isActive
                "\"SEQ_NO\" INTEGER," + // 3: seqNo
                "\"SEX_ALLOWANCE\" INTEGER);"); // 4: sexAllowance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAS_LEAVE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MasLeaveType entity) {
        // Needed because null fields are skipped rather than bound; otherwise the reused statement
        // would carry the previous row's leave name or numbers into this one.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLeaveTypeId());
 
        String leaveName = entity.getLeaveName();
        if (leaveName != null) {
            stmt.bindString(2, leaveName);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(3, isActive);
        }
 
        Integer seqNo = entity.getSeqNo();
        if (seqNo != null) {
            stmt.bindLong(4, seqNo);
        }
 
        Integer sexAllowance = entity.getSexAllowance();
        if (sexAllowance != null) {
            stmt.bindLong(5, sexAllowance);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MasLeaveType entity) {
        // Mirrors the DatabaseStatement overload step for step; the two must bind the same
        // indices.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLeaveTypeId());
 
        String leaveName = entity.getLeaveName();
        if (leaveName != null) {
            stmt.bindString(2, leaveName);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(3, isActive);
        }
 
        Integer seqNo = entity.getSeqNo();
        if (seqNo != null) {
            stmt.bindLong(4, seqNo);
        }
 
        Integer sexAllowance = entity.getSexAllowance();
        if (sexAllowance != null) {
            stmt.bindLong(5, sexAllowance);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MasLeaveType readEntity(Cursor cursor, int offset) {
        // The isNull checks on SEQ_NO and SEX_ALLOWANCE matter because getInt on a NULL column
        // yields 0. Without them, a missing sequence number would come back as 0 and look the same
        // as a real 0.
        MasLeaveType entity = new MasLeaveType( //
            cursor.getLong(offset + 0), // leaveTypeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // leaveName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isActive
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // seqNo
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // sexAllowance
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MasLeaveType entity, int offset) {
        // Overwrites every field, including those now NULL, so a refreshed entity keeps nothing
        // from its earlier state.
        entity.setLeaveTypeId(cursor.getLong(offset + 0));
        entity.setLeaveName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsActive(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeqNo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSexAllowance(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MasLeaveType entity, long rowId) {
        // rowId equals the bound leave type id, because LEAVE_TYPE_ID is the rowid alias.
        entity.setLeaveTypeId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MasLeaveType entity) {
        if(entity != null) {
            return entity.getLeaveTypeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MasLeaveType entity) {
        // Throws on every call, since a long key has no unset value. greenDAO's save() depends on
        // hasKey, so it can't be used with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
