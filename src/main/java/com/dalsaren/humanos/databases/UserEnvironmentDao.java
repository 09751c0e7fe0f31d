/*
 * Maps UserEnvironment to the USER_ENVIRONMENT table for greenDAO, whose AbstractDao calls these
 * hooks when it inserts, loads and refreshes rows. Three places fix the column order and must
 * agree: the Properties ordinals 0 to 3, the statement indexes 1 to 4 in bindValues and the cursor
 * offsets 0 to 3 in readEntity. Adding or moving a column means changing createTable, Properties
 * and all these methods together.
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
 * DAO for table "USER_ENVIRONMENT".
*/
public class UserEnvironmentDao extends AbstractDao<UserEnvironment, Long> {

    public static final String TABLENAME = "USER_ENVIRONMENT";

    /**
     * Properties of entity UserEnvironment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserEnvironmentId = new Property(0, long.class, "userEnvironmentId", true, "USER_ENVIRONMENT_ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property EnvName = new Property(2, String.class, "envName", false, "ENV_NAME");
        public final static Property EnvValue = new Property(3, String.class, "envValue", false, "ENV_VALUE");
    }


    public UserEnvironmentDao(DaoConfig config) {
        super(config);
    }
    
    public UserEnvironmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ENV_NAME and ENV_VALUE are nullable TEXT, while both ids are NOT NULL INTEGER, matching
        // the primitive long fields that always carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENVIRONMENT\" (" + //
                "\"USER_ENVIRONMENT_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: userEnvironmentId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ENV_NAME\" TEXT," + // 2: envName
                "\"ENV_VALUE\" TEXT);"); // 3: envValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENVIRONMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEnvironment entity) {
        // Clearing first matters here because a null name or value is skipped below. Without the
        // clear, the previous row's string would stay bound at that index: a row with EnvValue
        // null after a row with "3" would store "3".
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserEnvironmentId());
        stmt.bindLong(2, entity.getUserId());
 
        // An unbound parameter is NULL in SQLite, so skipping the bind stores a null name.
        String envName = entity.getEnvName();
        if (envName != null) {
            stmt.bindString(3, envName);
        }
 
        String envValue = entity.getEnvValue();
        if (envValue != null) {
            stmt.bindString(4, envValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEnvironment entity) {
        // Same binding as above for the platform statement type; keep the two methods in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserEnvironmentId());
        stmt.bindLong(2, entity.getUserId());
 
        String envName = entity.getEnvName();
        if (envName != null) {
            stmt.bindString(3, envName);
        }
 
        String envValue = entity.getEnvValue();
        if (envValue != null) {
            stmt.bindString(4, envValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserEnvironment readEntity(Cursor cursor, int offset) {
        UserEnvironment entity = new UserEnvironment( //
            cursor.getLong(offset + 0), // userEnvironmentId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // envName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // envValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserEnvironment entity, int offset) {
        entity.setUserEnvironmentId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        // The isNull checks keep a SQL NULL as a Java null, so a setting saved with no name or
        // value reads back with a null getter result.
        entity.setEnvName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnvValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserEnvironment entity, long rowId) {
        // USER_ENVIRONMENT_ID is INTEGER PRIMARY KEY, so SQLite's row id is the key, and it is
        // copied back onto the entity after insert.
        entity.setUserEnvironmentId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserEnvironment entity) {
        if(entity != null) {
            return entity.getUserEnvironmentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEnvironment entity) {
        // The key is a primitive long that is always present, so this greenDAO check throws
        // instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
