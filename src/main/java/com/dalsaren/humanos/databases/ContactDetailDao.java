/*
 * Maps ContactDetail objects to the SQLite table CONTACT_DETAIL through greenDAO's AbstractDao,
 * which calls these overrides during inserts, updates, loads and refreshes. createTable defines
 * five columns whose order matches the Property ordinals and the cursor offsets; bind indices are
 * one higher. bindValues writes fields into a cleared statement so that null fields become SQL
 * NULL, and the readEntity methods reverse that mapping.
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
 * DAO for table "CONTACT_DETAIL".
*/
public class ContactDetailDao extends AbstractDao<ContactDetail, Long> {

    /**
     * The same name is also written literally into the SQL of createTable and dropTable, so all
     * three must agree.
     */
    public static final String TABLENAME = "CONTACT_DETAIL";

    /**
     * Properties of entity ContactDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column positions in createTable and the offsets readEntity
         * uses. Only ContactDetailId is flagged as the key, and its type is primitive long.
         */
        public final static Property ContactDetailId = new Property(0, long.class, "contactDetailId", true, "CONTACT_DETAIL_ID");
        public final static Property ContactId = new Property(1, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property ContactType = new Property(2, Integer.class, "contactType", false, "CONTACT_TYPE");
        public final static Property ContactDesc = new Property(3, String.class, "contactDesc", false, "CONTACT_DESC");
        /**
         * This constant is named isDeleted, in lower case unlike its siblings, and query code must
         * refer to it by that exact name.
         */
        public final static Property isDeleted = new Property(4, String.class, "isDeleted", false, "IS_DELETED");
    }


    public ContactDetailDao(DaoConfig config) {
        super(config);
    }
    
    public ContactDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeat call against an existing table do nothing; false makes
        // it fail with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONTACT_ID is a plain nullable INTEGER with no foreign-key clause, so a row may hold any
        // contact id or none.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DETAIL\" (" +
                "\"CONTACT_DETAIL_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: contactDetailId
                "\"CONTACT_ID\" INTEGER," + // 1: contactId
                "\"CONTACT_TYPE\" INTEGER," + // 2: contactType
                "\"CONTACT_DESC\" TEXT," + // 3: contactDesc
                "\"IS_DELETED\" TEXT);"); // 4: isDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indices run one above the Property ordinals: contactType, ordinal 2, is bound at
     * index 3. clearBindings first resets every parameter to NULL, so a skipped null field is
     * written as NULL and no value from a previous entity remains on the reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactDetail entity) {
        stmt.clearBindings();
        // The primitive id is always bound; an entity whose id was never set binds 0.
        stmt.bindLong(1, entity.getContactDetailId());
 
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }
 
        Integer contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(3, contactType);
        }
 
        String contactDesc = entity.getContactDesc();
        if (contactDesc != null) {
            stmt.bindString(4, contactDesc);
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(5, isDeleted);
        }
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, for Android's
     * SQLiteStatement; a column change must be applied to both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getContactDetailId());
 
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }
 
        Integer contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(3, contactType);
        }
 
        String contactDesc = entity.getContactDesc();
        if (contactDesc != null) {
            stmt.bindString(4, contactDesc);
        }
 
        String isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindString(5, isDeleted);
        }
    }

    /**
     * The key is the first column of this table's block in the cursor, shifted by offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactDetail readEntity(Cursor cursor, int offset) {
        // Creates a new ContactDetail from the row, with offset as the cursor index of
        // CONTACT_DETAIL_ID. Nullable columns are checked with isNull first because getLong and
        // getInt return primitives and cannot yield null.
        ContactDetail entity = new ContactDetail(
            cursor.getLong(offset + 0), // contactDetailId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // contactId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // contactType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // isDeleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactDetail entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting fields to null when
        // their columns are NULL, so no earlier value survives.
        entity.setContactDetailId(cursor.getLong(offset + 0));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContactType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContactDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDeleted(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContactDetail entity, long rowId) {
        // Copies the row id returned by the insert into contactDetailId; since CONTACT_DETAIL_ID
        // is the INTEGER PRIMARY KEY, the row id is that column's value.
        entity.setContactDetailId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactDetail entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed, so the result is
        // never null.
        if(entity != null) {
            return entity.getContactDetailId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContactDetail entity) {
        // Every call throws UnsupportedOperationException, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that ContactDetail objects can be changed after creation, as the
        // setters used by the in-place readEntity and updateKeyAfterInsert require.
        return true;
    }
    
}
