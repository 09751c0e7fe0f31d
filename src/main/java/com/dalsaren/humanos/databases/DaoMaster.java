/*
 * Sets up the local SQLite schema through greenDAO and hands out sessions on it. The static
 * createAllTables and dropAllTables run createTable and dropTable for the same twenty-two DAOs.
 * OpenHelper runs the create pass when a database file is first built, and DevOpenHelper answers a
 * version change by dropping every table and creating it again. The DaoMaster constructors
 * register those same DAO classes, so each gets a configuration in daoConfigMap, which every
 * session from newSession receives. newDevSession chains the steps: it opens a writable database
 * named after the user, wraps it in a DaoMaster and opens a session with the default identity
 * scope.
 */
package com.dalsaren.humanos.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both open helpers and to the superclass. When this number is higher than the
     * version stored in an existing database file, the helper calls onUpgrade, and in
     * DevOpenHelper that wipes all tables. Raising it from 1033 to 1034 therefore erases the local
     * rows of any database opened through that helper.
     */
    public static final int SCHEMA_VERSION = 1033;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag decides whether greenDAO emits CREATE TABLE IF NOT EXISTS. With false, as
        // onCreate passes, a table that already exists makes the statement fail. A new entity DAO
        // has to be added here, in dropAllTables and in the constructor, or its table or its
        // config will be missing.
        MasDailyDataDao.createTable(db, ifNotExists);
        MasExpenseTypeDao.createTable(db, ifNotExists);
        MasLeaveTypeDao.createTable(db, ifNotExists);
        MasLocationDao.createTable(db, ifNotExists);
        MasProjectDao.createTable(db, ifNotExists);
        MasWorkPositionDao.createTable(db, ifNotExists);
        MasBeaconDao.createTable(db, ifNotExists);
        HolidayDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        ContactDetailDao.createTable(db, ifNotExists);
        TimeControlDao.createTable(db, ifNotExists);
        TimeAttendanceDao.createTable(db, ifNotExists);
        LeaveDao.createTable(db, ifNotExists);
        JobDao.createTable(db, ifNotExists);
        JobPhotoDao.createTable(db, ifNotExists);
        JobSignDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        UserEnvironmentDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        TaskUserAssignmentDao.createTable(db, ifNotExists);
        AttendancePhotoDao.createTable(db, ifNotExists);
        RequestAttendanceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, a table that was never created is skipped
        // rather than raising an SQL error, so even a partly built schema can be wiped.
        MasDailyDataDao.dropTable(db, ifExists);
        MasExpenseTypeDao.dropTable(db, ifExists);
        MasLeaveTypeDao.dropTable(db, ifExists);
        MasLocationDao.dropTable(db, ifExists);
        MasProjectDao.dropTable(db, ifExists);
        MasWorkPositionDao.dropTable(db, ifExists);
        MasBeaconDao.dropTable(db, ifExists);
        HolidayDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        ContactDetailDao.dropTable(db, ifExists);
        TimeControlDao.dropTable(db, ifExists);
        TimeAttendanceDao.dropTable(db, ifExists);
        LeaveDao.dropTable(db, ifExists);
        JobDao.dropTable(db, ifExists);
        JobPhotoDao.dropTable(db, ifExists);
        JobSignDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        UserEnvironmentDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        TaskUserAssignmentDao.dropTable(db, ifExists);
        AttendancePhotoDao.dropTable(db, ifExists);
        RequestAttendanceDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Both constructors only forward to OpenHelper, which pins the version to SCHEMA_VERSION.
         * The name becomes the database file name.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come before onCreate, because onCreate issues plain CREATE TABLE
            // statements that fail on existing tables. Every row stored under the old version is
            // lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Base helper that binds the file to SCHEMA_VERSION and builds the schema on first open. It
     * does not override onUpgrade, so subclasses such as DevOpenHelper decide what a version
     * change does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Reached only when the file has no schema yet, so false is passed and no table is
            // expected to exist.
            createAllTables(db, false);
        }
    }

    /** Creates a new database session. */
    public static DaoSession newDevSession(Context context, String username) {
        // The username serves as the database name, so each user gets a separate file and schema.
        // getWritableDb opens or creates that file and runs onCreate or onUpgrade before it
        // returns.
        Database db = new DevOpenHelper(context, username).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // The no-argument newSession picks the Session identity scope, so within one session
        // repeated loads of the same key return the same entity object.
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and defers to the Database
     * constructor, so both entry points register the same DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass keeps db and the schema version. Each registerDaoClass call below builds
        // that DAO's configuration into daoConfigMap, which both newSession methods pass on to
        // DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MasDailyDataDao.class);
        registerDaoClass(MasExpenseTypeDao.class);
        registerDaoClass(MasLeaveTypeDao.class);
        registerDaoClass(MasLocationDao.class);
        registerDaoClass(MasProjectDao.class);
        registerDaoClass(MasWorkPositionDao.class);
        registerDaoClass(MasBeaconDao.class);
        registerDaoClass(HolidayDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(ContactDetailDao.class);
        registerDaoClass(TimeControlDao.class);
        registerDaoClass(TimeAttendanceDao.class);
        registerDaoClass(LeaveDao.class);
        registerDaoClass(JobDao.class);
        registerDaoClass(JobPhotoDao.class);
        registerDaoClass(JobSignDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(UserEnvironmentDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(TaskUserAssignmentDao.class);
        registerDaoClass(AttendancePhotoDao.class);
        registerDaoClass(RequestAttendanceDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope; for example IdentityScopeType.None turns off entity
        // caching for that session.
        return new DaoSession(db, type, daoConfigMap);
    }

}
