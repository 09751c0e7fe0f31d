/*
 * Converts between Holiday objects and rows of the HOLIDAY table for greenDAO: createTable and
 * dropTable manage the schema, the bindValues pair writes an object into an insert or update
 * statement, and readKey and the readEntity pair rebuild an object from a cursor row. Column
 * positions are the Properties ordinals, read at offset plus ordinal and bound at ordinal plus
 * one.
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
 * DAO for table "HOLIDAY".
*/
public class HolidayDao extends AbstractDao<Holiday, Long> {

    public static final String TABLENAME = "HOLIDAY";

    /**
     * Properties of entity Holiday.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark holidayId as the primary key; HOLIDAY_ID is declared
         * INTEGER PRIMARY KEY, so SQLite uses it as the row id.
         */
        public final static Property HolidayId = new Property(0, long.class, "holidayId", true, "HOLIDAY_ID");
        public final static Property HolidayDesc = new Property(1, String.class, "holidayDesc", false, "HOLIDAY_DESC");
    }


    public HolidayDao(DaoConfig config) {
        super(config);
    }
    
    public HolidayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOLIDAY\" (" + //
                "\"HOLIDAY_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: holidayId
                "\"HOLIDAY_DESC\" TEXT);"); // 1: holidayDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOLIDAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Holiday entity) {
        // Statements are reused, so clearing first matters: a null description is simply not
        // bound, and without this it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getHolidayId());
 
        String holidayDesc = entity.getHolidayDesc();
        if (holidayDesc != null) {
            stmt.bindString(2, holidayDesc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Holiday entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getHolidayId());
 
        String holidayDesc = entity.getHolidayDesc();
        if (holidayDesc != null) {
            stmt.bindString(2, holidayDesc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Holiday readEntity(Cursor cursor, int offset) {
        Holiday entity = new Holiday( //
            cursor.getLong(offset + 0), // holidayId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // holidayDesc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Holiday entity, int offset) {
        entity.setHolidayId(cursor.getLong(offset + 0));
        entity.setHolidayDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Holiday entity, long rowId) {
        // Because HOLIDAY_ID is the row id, rowId equals the key that was bound; for example
        // inserting holidayId 42 returns rowId 42 and the setter leaves 42 unchanged.
        entity.setHolidayId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Holiday entity) {
        if(entity != null) {
            return entity.getHolidayId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Holiday entity) {
        // greenDAO's save() asks hasKey to choose between update and insert, so save() throws
        // here; callers use insert, update or insertOrReplace instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
