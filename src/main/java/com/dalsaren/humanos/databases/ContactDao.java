/*
 * Maps Contact objects to rows of the SQLite table CONTACT through greenDAO's AbstractDao, which
 * calls the overridden methods here when it inserts, updates, loads or refreshes entities.
 * createTable and dropTable issue the DDL; bindValues copies an entity's fields into a prepared
 * statement, and readKey and the readEntity methods turn a cursor row back into an entity. One
 * ordering holds everywhere: the column order in createTable, the Property ordinals and the cursor
 * offsets all match, and each bind index is one more. Nullable fields become SQL NULL by staying
 * unbound. Dates are stored as millisecond longs.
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
 * DAO for table "CONTACT".
*/
public class ContactDao extends AbstractDao<Contact, Long> {

    /**
     * The same name is also written literally into the SQL of createTable and dropTable, so all
     * three must agree.
     */
    public static final String TABLENAME = "CONTACT";

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 21 are both the column positions created by createTable and the offsets
         * readEntity adds to its cursor offset. Only ContactId passes true as the primary-key
         * flag, and its type is primitive long, so it can never hold null.
         */
        public final static Property ContactId = new Property(0, long.class, "contactId", true, "CONTACT_ID");
        public final static Property PhotoFile = new Property(1, String.class, "photoFile", false, "PHOTO_FILE");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Prefix = new Property(3, String.class, "prefix", false, "PREFIX");
        public final static Property FName = new Property(4, String.class, "fName", false, "F_NAME");
        public final static Property LName = new Property(5, String.class, "lName", false, "L_NAME");
        public final static Property PrefixOption = new Property(6, String.class, "prefixOption", false, "PREFIX_OPTION");
        public final static Property FNameOption = new Property(7, String.class, "fNameOption", false, "F_NAME_OPTION");
        public final static Property LNameOption = new Property(8, String.class, "lNameOption", false, "L_NAME_OPTION");
        public final static Property WorkPositionId = new Property(9, Long.class, "workPositionId", false, "WORK_POSITION_ID");
        /**
         * The three Date properties live in INTEGER columns as milliseconds since the epoch,
         * converted in bindValues and readEntity.
         */
        public final static Property StartWorkingDate = new Property(10, java.util.Date.class, "startWorkingDate", false, "START_WORKING_DATE");
        public final static Property StartTestWorkingDate = new Property(11, java.util.Date.class, "startTestWorkingDate", false, "START_TEST_WORKING_DATE");
        public final static Property EndWorkingDate = new Property(12, java.util.Date.class, "endWorkingDate", false, "END_WORKING_DATE");
        public final static Property Sex = new Property(13, Integer.class, "sex", false, "SEX");
        public final static Property IsActive = new Property(14, String.class, "isActive", false, "IS_ACTIVE");
        public final static Property UserGroupId = new Property(15, Integer.class, "userGroupId", false, "USER_GROUP_ID");
        public final static Property ContactCode = new Property(16, String.class, "contactCode", false, "CONTACT_CODE");
        public final static Property ParentID = new Property(17, Integer.class, "parentID", false, "PARENT_ID");
        public final static Property PathCode = new Property(18, String.class, "pathCode", false, "PATH_CODE");
        public final static Property Mobile = new Property(19, String.class, "mobile", false, "MOBILE");
        public final static Property DepName = new Property(20, String.class, "depName", false, "DEP_NAME");
        public final static Property WorkPositionName = new Property(21, String.class, "workPositionName", false, "WORK_POSITION_NAME");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; the second also supplies the
     * DaoSession this DAO belongs to.
     */
    public ContactDao(DaoConfig config) {
        super(config);
    }
    
    public ContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CONTACT" (...),
        // so running it against an existing table does nothing; with false a second call fails
        // with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column list fixes the positions used by every other method: CONTACT_ID is at offset
        // 0 and WORK_POSITION_NAME at offset 21. CONTACT_ID is an INTEGER PRIMARY KEY, which in
        // SQLite is an alias for the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT\" (" +
                "\"CONTACT_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: contactId
                "\"PHOTO_FILE\" TEXT," + // 1: photoFile
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"PREFIX\" TEXT," + // 3: prefix
                "\"F_NAME\" TEXT," + // 4: fName
                "\"L_NAME\" TEXT," + // 5: lName
                "\"PREFIX_OPTION\" TEXT," + // 6: prefixOption
                "\"F_NAME_OPTION\" TEXT," + // 7: fNameOption
                "\"L_NAME_OPTION\" TEXT," + // 8: lNameOption
                "\"WORK_POSITION_ID\" INTEGER," + // 9: workPositionId
                "\"START_WORKING_DATE\" INTEGER," + // 10: startWorkingDate
                "\"START_TEST_WORKING_DATE\" INTEGER," + // 11: startTestWorkingDate
                "\"END_WORKING_DATE\" INTEGER," + // 12: endWorkingDate
                "\"SEX\" INTEGER," + // 13: sex
                "\"IS_ACTIVE\" TEXT," + // 14: isActive
                "\"USER_GROUP_ID\" INTEGER," + // 15: userGroupId
                "\"CONTACT_CODE\" TEXT," + // 16: contactCode
                "\"PARENT_ID\" INTEGER," + // 17: parentID
                "\"PATH_CODE\" TEXT," + // 18: pathCode
                "\"MOBILE\" TEXT," + // 19: mobile
                "\"DEP_NAME\" TEXT," + // 20: depName
                "\"WORK_POSITION_NAME\" TEXT);"); // 21: workPositionName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Parameter indices are 1-based,
     * one above the Property ordinal: photoFile, ordinal 1, is bound at index 2. clearBindings
     * first resets every parameter to NULL, so each null field skipped below is written as SQL
     * NULL rather than keeping a value from the previous entity bound to the same reused
     * statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Contact entity) {
        stmt.clearBindings();
        // contactId is a primitive long, so it is bound unconditionally; an entity whose id was
        // never set binds 0.
        stmt.bindLong(1, entity.getContactId());
 
        String photoFile = entity.getPhotoFile();
        if (photoFile != null) {
            stmt.bindString(2, photoFile);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(4, prefix);
        }
 
        String fName = entity.getFName();
        if (fName != null) {
            stmt.bindString(5, fName);
        }
 
        String lName = entity.getLName();
        if (lName != null) {
            stmt.bindString(6, lName);
        }
 
        String prefixOption = entity.getPrefixOption();
        if (prefixOption != null) {
            stmt.bindString(7, prefixOption);
        }
 
        String fNameOption = entity.getFNameOption();
        if (fNameOption != null) {
            stmt.bindString(8, fNameOption);
        }
 
        String lNameOption = entity.getLNameOption();
        if (lNameOption != null) {
            stmt.bindString(9, lNameOption);
        }
 
        Long workPositionId = entity.getWorkPositionId();
        if (workPositionId != null) {
            stmt.bindLong(10, workPositionId);
        }
 
        // A Date is stored as its getTime() value; for example a Date one second after the epoch
        // is written as 1000.
        java.util.Date startWorkingDate = entity.getStartWorkingDate();
        if (startWorkingDate != null) {
            stmt.bindLong(11, startWorkingDate.getTime());
        }
 
        java.util.Date startTestWorkingDate = entity.getStartTestWorkingDate();
        if (startTestWorkingDate != null) {
            stmt.bindLong(12, startTestWorkingDate.getTime());
        }
 
        java.util.Date endWorkingDate = entity.getEndWorkingDate();
        if (endWorkingDate != null) {
            stmt.bindLong(13, endWorkingDate.getTime());
        }
 
        // Integer fields are widened to long for bindLong, and the INTEGER column stores the same
        // number.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(14, sex);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(15, isActive);
        }
 
        Integer userGroupId = entity.getUserGroupId();
        if (userGroupId != null) {
            stmt.bindLong(16, userGroupId);
        }
 
        String contactCode = entity.getContactCode();
        if (contactCode != null) {
            stmt.bindString(17, contactCode);
        }
 
        Integer parentID = entity.getParentID();
        if (parentID != null) {
            stmt.bindLong(18, parentID);
        }
 
        String pathCode = entity.getPathCode();
        if (pathCode != null) {
            stmt.bindString(19, pathCode);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String depName = entity.getDepName();
        if (depName != null) {
            stmt.bindString(21, depName);
        }
 
        String workPositionName = entity.getWorkPositionName();
        if (workPositionName != null) {
            stmt.bindString(22, workPositionName);
        }
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, but for
     * Android's SQLiteStatement. Which overload runs depends on the statement type AbstractDao
     * holds, so any change to the columns must be made identically in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getContactId());
 
        String photoFile = entity.getPhotoFile();
        if (photoFile != null) {
            stmt.bindString(2, photoFile);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(4, prefix);
        }
 
        String fName = entity.getFName();
        if (fName != null) {
            stmt.bindString(5, fName);
        }
 
        String lName = entity.getLName();
        if (lName != null) {
            stmt.bindString(6, lName);
        }
 
        String prefixOption = entity.getPrefixOption();
        if (prefixOption != null) {
            stmt.bindString(7, prefixOption);
        }
 
        String fNameOption = entity.getFNameOption();
        if (fNameOption != null) {
            stmt.bindString(8, fNameOption);
        }
 
        String lNameOption = entity.getLNameOption();
        if (lNameOption != null) {
            stmt.bindString(9, lNameOption);
        }
 
        Long workPositionId = entity.getWorkPositionId();
        if (workPositionId != null) {
            stmt.bindLong(10, workPositionId);
        }
 
        java.util.Date startWorkingDate = entity.getStartWorkingDate();
        if (startWorkingDate != null) {
            stmt.bindLong(11, startWorkingDate.getTime());
        }
 
        java.util.Date startTestWorkingDate = entity.getStartTestWorkingDate();
        if (startTestWorkingDate != null) {
            stmt.bindLong(12, startTestWorkingDate.getTime());
        }
 
        java.util.Date endWorkingDate = entity.getEndWorkingDate();
        if (endWorkingDate != null) {
            stmt.bindLong(13, endWorkingDate.getTime());
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(14, sex);
        }
 
        String isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindString(15, isActive);
        }
 
        Integer userGroupId = entity.getUserGroupId();
        if (userGroupId != null) {
            stmt.bindLong(16, userGroupId);
        }
 
        String contactCode = entity.getContactCode();
        if (contactCode != null) {
            stmt.bindString(17, contactCode);
        }
 
        Integer parentID = entity.getParentID();
        if (parentID != null) {
            stmt.bindLong(18, parentID);
        }
 
        String pathCode = entity.getPathCode();
        if (pathCode != null) {
            stmt.bindString(19, pathCode);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String depName = entity.getDepName();
        if (depName != null) {
            stmt.bindString(21, depName);
        }
 
        String workPositionName = entity.getWorkPositionName();
        if (workPositionName != null) {
            stmt.bindString(22, workPositionName);
        }
    }

    /**
     * The key is the first column of this table's block; with offset 5 the id is read from cursor
     * column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        // Builds a new Contact from the row, treating offset as the cursor index of CONTACT_ID so
        // the same code works when this table's columns do not start at column 0. Each nullable
        // column is checked with isNull first because getLong, getInt and the Date conversion
        // cannot yield null. With offset 0, workPositionId comes from column 9 and
        // startWorkingDate from column 10, where a stored 1000 becomes new Date(1000).
        Contact entity = new Contact(
            cursor.getLong(offset + 0), // contactId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // photoFile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prefix
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prefixOption
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fNameOption
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lNameOption
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // workPositionId
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // startWorkingDate
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // startTestWorkingDate
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // endWorkingDate
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // sex
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isActive
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // userGroupId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contactCode
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // parentID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pathCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // depName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // workPositionName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructor
        // version. Every field is set, including to null when its column is NULL, so no earlier
        // value survives the call.
        entity.setContactId(cursor.getLong(offset + 0));
        entity.setPhotoFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrefix(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrefixOption(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFNameOption(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLNameOption(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWorkPositionId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStartWorkingDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setStartTestWorkingDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setEndWorkingDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setSex(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsActive(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserGroupId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setContactCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setParentID(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPathCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDepName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWorkPositionName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Contact entity, long rowId) {
        // After an insert, the row id SQLite returns is written into contactId. Because CONTACT_ID
        // is the INTEGER PRIMARY KEY, the row id is that column's value; inserting a Contact with
        // id 42 returns 42.
        entity.setContactId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Contact entity) {
        // A null entity yields a null key rather than an exception; for any other entity the
        // primitive id is boxed, so the result is never null.
        if(entity != null) {
            return entity.getContactId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Contact entity) {
        // Every call throws UnsupportedOperationException, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that Contact objects can be changed after creation, as the setters
        // used by the in-place readEntity and updateKeyAfterInsert require.
        return true;
    }
    
}
