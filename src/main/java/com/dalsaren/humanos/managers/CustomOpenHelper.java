/*
 * Upgrades the greenDAO schema in place when the database version rises, and can also empty every
 * table while keeping its schema. onUpgrade first resets a preference value. If the old version is
 * 1012 or higher, it calls upgrade once for each version after the old one, in ascending order;
 * otherwise it drops and recreates every table. From version 1022 on, each upgrade step calls
 * isFieldExist before adding a column, so that a column which is already present is not added
 * again. deleteAll is static and runs apart from the upgrade path, on the tables of an open
 * DaoSession.
 */
package com.dalsaren.humanos.managers;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.Collection;

public class CustomOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Tag used for every log line written by this class, including those from the static
     * deleteAll.
     */
    private static String LOG_TAG = "CustomOpenHelper";

    /**
     * dbName is passed straight to the greenDAO helper, which opens or creates that database and
     * calls onUpgrade when the stored schema version is lower than DaoMaster's.
     */
    public CustomOpenHelper(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.d(LOG_TAG, "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // The preference value is reset to 0 on every upgrade, before either branch runs, so it is
        // cleared whether the tables are migrated or rebuilt.
        PreferenceManager.getInstance().setLocalDBChangedVersion(0L);
        // Example: an upgrade from 1015 to 1019 calls upgrade with 1016, 1017, 1018 and 1019 in
        // turn. 1017 has no case, so that step changes nothing. An old version below 1012 takes
        // the else branch, and all local rows are lost.
        if (oldVersion >= 1012) {
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                upgrade(db, i);
            }
        } else {
            // The true argument makes the drop use IF EXISTS, so tables missing from an old schema
            // do not stop the rebuild. onCreate then builds the current schema from scratch.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    private boolean isFieldExist(Database db, String table, String field) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);

        if (cursor.moveToFirst()) {
            do {
                // The index of the name column is looked up on each row. If the column is absent
                // (-1), that row is skipped instead of failing.
                int index = cursor.getColumnIndex("name");
                if (index != -1) {

                    String name = cursor.getString(index);
                    if (name.equals(field))
                        return true;
                }
            } while (cursor.moveToNext());
        }

        return false;
    }

    /**
     * Applies the changes for one target version only; onUpgrade is responsible for calling it for
     * every version in order. A version with no case leaves the schema unchanged.
     */
    private void upgrade(Database db, int version) {
        switch (version) {
            case 1013:
                // The steps from 1013 to 1021 add their columns without checking first. SQLite
                // rejects ADD COLUMN when the column already exists, so these steps rely on being
                // run only once against the schema they expect.
                db.execSQL("ALTER TABLE ATTENDANCE_PHOTO ADD COLUMN 'CLOCK_TYPE' INTEGER ;");
                db.execSQL("ALTER TABLE ATTENDANCE_PHOTO ADD COLUMN 'CLOCK_SUB_TYPE' INTEGER ;");
                break;
            case 1014:
                db.execSQL("ALTER TABLE MAS_LOCATION ADD COLUMN 'IS_USED_FOR_JOB_CLOCK_CHECK' TEXT ;");
                break;
            case 1015:
                db.execSQL("ALTER TABLE LEAVE ADD COLUMN 'LEAVE_TEXT' TEXT ;");
                break;
            case 1016:
                db.execSQL("ALTER TABLE TIME_ATTENDANCE ADD COLUMN 'HOLIDAY_ID' INTEGER ;");
                break;
            case 1018:
                // The column list mirrors the entity's greenDAO schema. Because the table is
                // created here, onCreate does not run for upgrades that start at 1012 or later.
                db.execSQL("CREATE TABLE \"REQUEST_ATTENDANCE\" (\"REQUEST_ATTENDANCE_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ,\"USER_ID\" INTEGER NOT NULL ,\"ON_DATE\" INTEGER NOT NULL ,\"SHIFT_NO\" INTEGER NOT NULL ,\"REQUEST_TYPE\" INTEGER NOT NULL ,\"REQUEST_STATUS\" INTEGER NOT NULL ,\"CLOCK_TIME\" INTEGER NOT NULL ,\"VALID_CLOCK_TIME\" INTEGER NOT NULL ,\"CLOCK_TIME_STATUS\" INTEGER NOT NULL ,\"LOCATION_IDENTIFY_TYPE\" INTEGER NOT NULL ,\"LATITUDE\" TEXT,\"LONGITUDE\" TEXT,\"LOCATION_ID\" INTEGER,\"DISTANCE\" INTEGER,\"BEACON_ID\" INTEGER,\"IS_DELETED\" TEXT NOT NULL ,\"NOTE\" TEXT,\"REQUEST_BY\" INTEGER,\"REQUEST_TIME\" INTEGER,\"APPROVE_BY\" INTEGER,\"APPROVE_TIME\" INTEGER,\"APPROVE_NOTE\" TEXT,\"UNUSUAL_CLOCK_TYPE\" INTEGER NOT NULL ,\"TIME_ATTENDANCE_ID\" INTEGER);");
                break;
            case 1019:
                db.execSQL("ALTER TABLE LEAVE ADD COLUMN 'LEAVE_CHOICE' TEXT ;");
                db.execSQL("ALTER TABLE LEAVE ADD COLUMN 'NEXT_APPROVER_ID' INTEGER ;");
                db.execSQL("ALTER TABLE LEAVE ADD COLUMN 'NEXT_APPROVER_ID2' INTEGER ;");
                break;
            case 1020:
                db.execSQL("ALTER TABLE MAS_LOCATION ADD COLUMN 'OWNER_ID' INTEGER;");
                break;
            case 1021:
                db.execSQL("ALTER TABLE CONTACT ADD COLUMN 'CONTACT_CODE' TEXT ;");
                db.execSQL("ALTER TABLE TIME_ATTENDANCE ADD COLUMN 'VALID_BREAK_START' INTEGER ;");
                db.execSQL("ALTER TABLE TIME_ATTENDANCE ADD COLUMN 'VALID_BREAK_END' INTEGER ;");
                db.execSQL("ALTER TABLE TIME_ATTENDANCE ADD COLUMN 'TIME_BREAK_START' INTEGER ;");
                db.execSQL("ALTER TABLE TIME_ATTENDANCE ADD COLUMN 'TIME_BREAK_END' INTEGER ;");
                break;
            case 1022:
                // From 1022 on, each ADD COLUMN is guarded by isFieldExist. Running a step against
                // a database that already has those columns then does nothing rather than failing.
                if (!isFieldExist(db, "MAS_LEAVE_TYPE", "SEQ_NO")) {
                    db.execSQL("ALTER TABLE MAS_LEAVE_TYPE ADD COLUMN 'SEQ_NO' INTEGER ;");
                }
                if (!isFieldExist(db, "MAS_LEAVE_TYPE", "IS_ALLOW_HALF_DAY_LEAVE")) {
                    db.execSQL("ALTER TABLE MAS_LEAVE_TYPE ADD COLUMN 'IS_ALLOW_HALF_DAY_LEAVE' TEXT ;");
                }
                if (!isFieldExist(db, "MAS_LEAVE_TYPE", "SEX_ALLOWANCE")) {
                    db.execSQL("ALTER TABLE MAS_LEAVE_TYPE ADD COLUMN 'SEX_ALLOWANCE' INTEGER ;");
                }
                break;
            case 1023:
                if (!isFieldExist(db, "TASK", "SUB_ID")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'SUB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "TASK", "JOB_ID")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'JOB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "TASK", "DEPARTMENT_ID")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'DEPARTMENT_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "SUB_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'SUB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "JOB_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'JOB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "DEPARTMENT_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'DEPARTMENT_ID' INTEGER ;");
                }
                break;
            case 1024:
                if (!isFieldExist(db, "JOB", "CHECK_IN_BEACON_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'CHECK_IN_BEACON_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "CHECK_OUT_BEACON_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'CHECK_OUT_BEACON_ID' INTEGER ;");
                }
                break;
            case 1026:
                if (!isFieldExist(db, "JOB", "DEPARTMENT_NAME")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'DEPARTMENT_NAME' TEXT ;");
                }

                if (!isFieldExist(db, "TASK", "PHASE_TYPE")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'PHASE_TYPE' INTEGER ;");
                }
                if (!isFieldExist(db, "TASK", "DEPARTMENT_NAME")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'DEPARTMENT_NAME' TEXT ;");
                }
                break;
            case 1027:
                // 1027 repeats every column from 1023, 1024 and 1026. With the guards, a database
                // that already has them skips them, while one that lacks any of them gains it
                // here.
                if (!isFieldExist(db, "TASK", "SUB_ID")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'SUB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "TASK", "JOB_ID")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'JOB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "TASK", "DEPARTMENT_ID")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'DEPARTMENT_ID' INTEGER ;");
                }

                if (!isFieldExist(db, "JOB", "SUB_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'SUB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "JOB_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'JOB_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "DEPARTMENT_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'DEPARTMENT_ID' INTEGER ;");
                }

                if (!isFieldExist(db, "JOB", "CHECK_IN_BEACON_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'CHECK_IN_BEACON_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "JOB", "CHECK_OUT_BEACON_ID")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'CHECK_OUT_BEACON_ID' INTEGER ;");
                }

                if (!isFieldExist(db, "JOB", "DEPARTMENT_NAME")) {
                    db.execSQL("ALTER TABLE JOB ADD COLUMN 'DEPARTMENT_NAME' TEXT ;");
                }

                if (!isFieldExist(db, "TASK", "PHASE_TYPE")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'PHASE_TYPE' INTEGER ;");
                }
                if (!isFieldExist(db, "TASK", "DEPARTMENT_NAME")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'DEPARTMENT_NAME' TEXT ;");
                }
                break;
            case 1028:
                // Adds the three contact columns independently, so a table that already has some
                // of them receives only the missing ones.
                if (!isFieldExist(db, "CONTACT", "PARENT_ID")) {
                    db.execSQL("ALTER TABLE CONTACT ADD COLUMN 'PARENT_ID' INTEGER ;");
                }
                if (!isFieldExist(db, "CONTACT", "PATH_CODE")) {
                    db.execSQL("ALTER TABLE CONTACT ADD COLUMN 'PATH_CODE' TEXT ;");
                }
                if (!isFieldExist(db, "CONTACT", "MOBILE")) {
                    db.execSQL("ALTER TABLE CONTACT ADD COLUMN 'MOBILE' TEXT ;");
                }
                break;
            case 1029:
                if (!isFieldExist(db, "TASK", "CREATE_BY")) {
                    db.execSQL("ALTER TABLE TASK ADD COLUMN 'CREATE_BY' INTEGER ;");
                }
                break;
            case 1030:
                if (!isFieldExist(db, "CONTACT", "DEP_NAME")) {
                    db.execSQL("ALTER TABLE CONTACT ADD COLUMN 'DEP_NAME' TEXT ;");
                }
                if (!isFieldExist(db, "CONTACT", "WORK_POSITION_NAME")) {
                    db.execSQL("ALTER TABLE CONTACT ADD COLUMN 'WORK_POSITION_NAME' TEXT ;");
                }
                break;
            case 1031:
                if (!isFieldExist(db, "MAS_LOCATION", "QRCODE_NAME")) {
                    db.execSQL("ALTER TABLE MAS_LOCATION ADD COLUMN 'QRCODE_NAME' TEXT;");
                }
                if (!isFieldExist(db, "MAS_LOCATION", "QRCODE_TEXT")) {
                    db.execSQL("ALTER TABLE MAS_LOCATION ADD COLUMN 'QRCODE_TEXT' TEXT;");
                }
                if (!isFieldExist(db, "MAS_LOCATION", "QRCODE_OPTION")) {
                    db.execSQL("ALTER TABLE MAS_LOCATION ADD COLUMN 'QRCODE_OPTION' INTEGER;");
                }
                break;
            case 1032:
                if (!isFieldExist(db, "MAS_LOCATION", "VALID_DISTANCE")) {
                    db.execSQL("ALTER TABLE MAS_LOCATION ADD COLUMN 'VALID_DISTANCE' INTEGER;");
                }
                break;
            case 1033:
                // Adds IS_DELETED as TEXT, the same column type that REQUEST_ATTENDANCE gives its
                // IS_DELETED column.
                if (!isFieldExist(db, "CONTACT_DETAIL", "IS_DELETED")) {
                    db.execSQL("ALTER TABLE CONTACT_DETAIL ADD COLUMN 'IS_DELETED' TEXT;");
                }
                break;
        }
    }

    /**
     * Removes all rows from every table known to the session's DAOs, one DELETE per table, in the
     * order getAllDaos returns them. Table definitions stay in place, and an empty DAO collection
     * deletes nothing.
     */
    public static void deleteAll(DaoSession daoSession) {
        Log.d(LOG_TAG, "Preparing delete database ...");
        Database database = daoSession.getDatabase();
        Collection<AbstractDao<?, ?>> daoList = daoSession.getAllDaos();
        for (AbstractDao dao : daoList) {
            // The table name comes from the DAO's own mapping, so the statement targets exactly
            // the table that DAO reads and writes.
            String tableName = dao.getTablename();
            Log.d(LOG_TAG, "DELETE FROM " + tableName);
            database.execSQL("DELETE FROM " + tableName);
        }
        Log.d(LOG_TAG, "Delete Database Finished.");
    }
}
